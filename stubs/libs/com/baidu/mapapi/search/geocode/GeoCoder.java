/*
 * Stand-in for the Baidu map SDK's GeoCoder (com.baidu.mapapi.search.geocode). The address lookup
 * is handed on to Android's own android.location.Geocoder (with the context given to
 * SDKInitializer.initialize); the result reaches the listener on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the address of option's point. Returns false, and reports an error, when the SDK
     * was not initialised or the point is missing.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        Context context = SDKInitializer.getContext();
        if (context == null || option.location == null) {
            report(null, SearchResult.ERRORNO.PERMISSION_UNFINISHED);
            return false;
        }
        if (!Geocoder.isPresent()) {
            report(null, SearchResult.ERRORNO.RESULT_NOT_FOUND);
            return true;
        }
        Geocoder geocoder = new Geocoder(context, Locale.SIMPLIFIED_CHINESE);
        double lat = option.location.latitude;
        double lng = option.location.longitude;
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(lat, lng, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    report(addresses, SearchResult.ERRORNO.NO_ERROR);
                }

                @Override
                public void onError(String errorMessage) {
                    report(null, SearchResult.ERRORNO.RESULT_NOT_FOUND);
                }
            });
        } else {
            // The old lookup blocks, so it runs off the main thread.
            new Thread(() -> {
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                } catch (IOException | IllegalArgumentException e) {
                    // reported as not found
                }
                report(addresses, SearchResult.ERRORNO.NO_ERROR);
            }).start();
        }
        return true;
    }

    /**
     * Results of lookups still running are dropped.
     */
    public void destroy() {
        listener = null;
    }

    private void report(List<Address> addresses, SearchResult.ERRORNO error) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (addresses == null || addresses.isEmpty()) {
            result.error = error == SearchResult.ERRORNO.NO_ERROR ? SearchResult.ERRORNO.RESULT_NOT_FOUND : error;
        } else {
            Address a = addresses.get(0);
            ReverseGeoCodeResult.AddressComponent detail = result.getAddressDetail();
            detail.province = orEmpty(a.getAdminArea());
            detail.city = orEmpty(a.getLocality());
            detail.district = orEmpty(a.getSubLocality());
            detail.street = orEmpty(a.getThoroughfare());
            String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
            result.setSematicDescription(orEmpty(line != null ? line : a.getFeatureName()));
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
