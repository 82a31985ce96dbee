/*
 * Stand-in for the Baidu location SDK's BDAbstractLocationListener (com.baidu.location): gets the
 * fixes of a LocationClient, on the main thread. A null fix means locating failed (no permission
 * or no location provider).
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
