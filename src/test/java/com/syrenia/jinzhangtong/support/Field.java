package com.syrenia.jinzhangtong.support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.SDKInitializer;
import com.syrenia.jinzhangtong.AppConfig;
import com.syrenia.jinzhangtong.utils.Contains;
import com.syrenia.jinzhangtong.utils.HttpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Field-work test setup: a logged-in user and the device's place (location and its address). */
public final class Field {
    private Field() {
    }

    /** Logs 13800000001 in at the stand-in, as the app keeps it. */
    public static void login() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000001");
        map.put("password", "123456");
        Await result = new Await();
        HttpUtils.getInstance().get(Contains.LOGIN, map, "test", result);
        JSONObject envelope = (JSONObject) result.await().success;
        AppConfig.getInstance().setAccess_token(envelope.getJSONObject("data").getJSONObject("access_token").getString("access_token"));
    }

    /** The user has agreed to the terms; puts the device at lat/lng (GPS, permission granted) in a street with that address (tests using it
     * run with @Config(shadows = Field.Street.class)). */
    public static void placeDevice(double lat, double lng, String district, String street) {
        Application app = RuntimeEnvironment.getApplication();
        // The map SDK starts once the user has agreed to the privacy terms (WelcomeActivity).
        SDKInitializer.setAgreePrivacy(app, true);
        SDKInitializer.initialize(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.SIMPLIFIED_CHINESE);
        address.setAdminArea("上海市");
        address.setLocality("上海市");
        address.setSubLocality(district);
        address.setAddressLine(0, street);
        address.setLatitude(lat);
        address.setLongitude(lng);
        Street.addresses = Collections.singletonList(address);
    }

    /**
     * Android's Geocoder answering every point with the street placeDevice set (Robolectric's own
     * shadow keeps its answer per instance, and the SDK stand-ins make their own instances).
     */
    @Implements(Geocoder.class)
    public static class Street {
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            listener.onGeocode(addresses);
        }
    }
}
