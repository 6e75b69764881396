// Stand-in for the AMap location SDK (com.amap.api.location): only what the app calls.
package com.amap.api.location;

public class AMapLocationClientOption {

    private boolean onceLocation;

    /** Kept for callers; the stand-in always locates once (from the last known location). */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }
}
