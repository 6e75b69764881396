// Stand-in for the AMap location SDK (com.amap.api.location): only what the app calls.
package com.amap.api.location;

public class AMapLocation {

    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;

    AMapLocation(int errorCode, String errorInfo, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** 0 when a position was found. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
