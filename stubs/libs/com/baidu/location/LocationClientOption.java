/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location). LocationClient
 * uses openGps, scanSpan and the address flags; the other settings are kept only.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    // Under 1000 ms: one fix per start; otherwise a fix every scanSpan ms.
    int scanSpan;
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;
    private String coorType;
    private boolean isNeedLocationPoiList;
    private boolean locationNotify;
    private LocationMode locationMode;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    /**
     * Fixes come in the device's own (WGS-84) coordinates whatever type is asked for.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
