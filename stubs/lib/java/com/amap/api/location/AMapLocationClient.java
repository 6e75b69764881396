// Stand-in for the AMap location SDK (com.amap.api.location): reads Android's own last known location.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final LocationManager locationManager;
    private AMapLocationClientOption option;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Delivers the last known GPS (else network) position on the main looper; error 12 when there is none. */
    public void startLocation() {
        started = true;
        // Reads only the last known position, once, and never uses the stored option, unlike
        // AMap's client, which runs its own positioning and by default keeps reporting.
        Location location = lastKnown(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = lastKnown(LocationManager.NETWORK_PROVIDER);
        }
        AMapLocation result = location == null
                ? new AMapLocation(12, "no location: no last known position or no location permission", 0.0, 0.0)
                : new AMapLocation(0, "success", location.getLatitude(), location.getLongitude());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(result);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private Location lastKnown(String provider) {
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            return null;
        }
    }
}
