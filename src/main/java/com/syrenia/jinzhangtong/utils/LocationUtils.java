package com.syrenia.jinzhangtong.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a route to a place in the Gaode (Amap) or Baidu map app, or in the map's web page when
 * the app is not installed. Coordinates come in as Baidu's bd09ll, as the app's location fixes are.
 */
public class LocationUtils {

    public static void goGaodeMap(Context context, double lat, double lng, String address) {
        // Gaode uses gcj02 coordinates.
        double[] gcj = bd09ToGcj02(lat, lng);
        String name = Uri.encode(address == null ? "" : address);
        String app = "amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dlat=" + gcj[0] + "&dlon=" + gcj[1] + "&dname=" + name + "&dev=0&t=0";
        String web = "https://uri.amap.com/navigation?to=" + gcj[1] + "," + gcj[0] + "," + name
                + "&mode=car&coordinate=gaode&callnative=0";
        open(context, app, web);
    }

    public static void goBaiduMap(Context context, double lat, double lng, String address) {
        String name = Uri.encode(address == null ? "" : address);
        String app = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + name
                + "&coord_type=bd09ll&mode=driving&src=" + Uri.encode(context.getPackageName());
        String web = "http://api.map.baidu.com/marker?location=" + lat + "," + lng + "&title=" + name
                + "&content=" + name + "&coord_type=bd09ll&output=html&src=" + Uri.encode(context.getPackageName());
        open(context, app, web);
    }

    private static void open(Context context, String appUri, String webUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUri)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    /** Baidu bd09 to gcj02: {lat, lng}. */
    private static double[] bd09ToGcj02(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
