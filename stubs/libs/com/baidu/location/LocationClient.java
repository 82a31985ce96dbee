/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which Maven Central
 * does not serve. Locating is handed on to Android's own LocationManager (GPS and network
 * providers: the last known fix first, then updates at the scan span) and the address parts to
 * android.location.Geocoder. Fixes reach the listeners on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan < 1000) {
                // One fix per start.
                locationManager.removeUpdates(this);
            }
            locate(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Kept only: locating here does not depend on it.
     */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Starts locating. The newest last known fix is reported at once; updates follow at the scan
     * span, or, with a span under 1000 ms and no last known fix, until the first fix. Without
     * permission or any enabled provider, null is reported.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        List<String> providers = new ArrayList<>();
        if (option.openGps && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (providers.isEmpty()) {
            report(null);
            return;
        }
        try {
            Location last = null;
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            boolean repeat = option.scanSpan >= 1000;
            if (last != null) {
                locate(last);
            }
            if (repeat || last == null) {
                for (String provider : providers) {
                    locationManager.requestLocationUpdates(provider, repeat ? option.scanSpan : 0, 0,
                            updates, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            report(null);
        }
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(updates);
        handler.removeCallbacksAndMessages(null);
    }

    public void restart() {
        stop();
        start();
    }

    private void locate(Location fix) {
        BDLocation location = new BDLocation();
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        if (!(option.isNeedAddress || option.isNeedLocationDescribe) || !Geocoder.isPresent()) {
            report(location);
            return;
        }
        // As on a device, a fix that asked for its address carries every part, empty when unknown.
        location.province = location.city = location.district = location.locationDescribe = "";
        Geocoder geocoder = new Geocoder(context, Locale.SIMPLIFIED_CHINESE);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(location.latitude, location.longitude, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    fillAddress(location, addresses);
                    report(location);
                }

                @Override
                public void onError(String errorMessage) {
                    report(location);
                }
            });
        } else {
            // The old lookup blocks, so it runs off the main thread.
            new Thread(() -> {
                try {
                    fillAddress(location, geocoder.getFromLocation(location.latitude, location.longitude, 1));
                } catch (IOException | IllegalArgumentException e) {
                    // reported without an address
                }
                report(location);
            }).start();
        }
    }

    private static void fillAddress(BDLocation location, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            return;
        }
        Address a = addresses.get(0);
        location.province = orEmpty(a.getAdminArea());
        location.city = orEmpty(a.getLocality());
        location.district = orEmpty(a.getSubLocality());
        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        location.locationDescribe = orEmpty(line != null ? line : a.getFeatureName());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private void report(BDLocation location) {
        handler.post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
