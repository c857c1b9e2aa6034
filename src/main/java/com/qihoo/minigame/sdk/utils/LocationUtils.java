/*
 * Reports one location to a listener. It picks the most accurate last known fix among enabled
 * providers; only when there is none does it ask the best enabled provider for a single update,
 * delivered on the main looper. With no fix and no enabled provider the listener gets null at
 * once, and a SecurityException also ends in a null callback instead of propagating.
 */
package com.qihoo.minigame.sdk.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.List;

/**
 * 定位：取已开启的定位源中最好的位置，没有已知位置时请求一次定位
 */
public class LocationUtils {

    /**
     * May be called synchronously on the caller's thread when a cached fix exists, or later on the
     * main thread after a single update.
     */
    public interface onLocationListener {
        /**
         * @param location 定位结果，无法定位时为null
         */
        void onLocationChanged(Location location);
    }

    public static void updateLocation(Context context, final onLocationListener listener) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = manager.getProviders(true);
            Location best = null;
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                // A lower accuracy value means a smaller error radius, so a 20 m fix replaces a 50
                // m one.
                if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                    best = location;
                }
            }
            String provider = manager.getBestProvider(new Criteria(), true);
            if (best != null || provider == null) {
                listener.onLocationChanged(best);
                return;
            }
            // Only onLocationChanged forwards to the listener; if the provider never produces a
            // fix, the listener is never called.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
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
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Thrown when the app lacks location permission; the listener still gets a callback,
            // with null.
            Log.d("fw_location", "updateLocation error:" + e.toString());
            listener.onLocationChanged(null);
        }
    }
}
