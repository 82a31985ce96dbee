/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one location fix with its
 * address parts. LocationClient fills it from Android's LocationManager and Geocoder; when the
 * address was asked for, a part that is not known is empty, as on a device.
 */
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    String locationDescribe;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
