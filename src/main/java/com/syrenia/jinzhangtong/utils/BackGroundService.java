package com.syrenia.jinzhangtong.utils;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.IBinder;

/**
 * Started by the home screen: records the phone's id, model, Android version and battery level
 * under SpUtil's "mobileSerial", "mobileModel", "mobileVersion" and "battery" (the web pages read
 * them through getMobileInfo), and in "gps_status" "1" when the device has GPS (the home then asks
 * to turn it on when it is off), then stops.
 */
public class BackGroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SpUtil sp = SpUtil.getInstance();
        sp.setStringValue("mobileSerial", DeviceUtil.getUniqueId(this));
        sp.setStringValue("mobileModel", StringUtil.contact(SystemUtil.getDeviceBrand(), " ", SystemUtil.getSystemModel()));
        sp.setStringValue("mobileVersion", SystemUtil.getSystemVersion());
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                sp.setStringValue("battery", String.valueOf(level * 100 / scale));
            }
        }
        LocationManager location = (LocationManager) getSystemService(LOCATION_SERVICE);
        sp.setStringValue("gps_status", location != null && location.getAllProviders().contains(LocationManager.GPS_PROVIDER) ? "1" : "0");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
