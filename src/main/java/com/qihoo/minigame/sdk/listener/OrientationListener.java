/*
 * Turns accelerometer readings into one of three screen orientation names. It reports only
 * transitions to subclasses through onOrientationChanged, keeping the last reported name between
 * sensor events.
 */
package com.qihoo.minigame.sdk.listener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class OrientationListener implements SensorEventListener {
    public static final String SCREEN_ORIENTATION_PORTRAIT = "portrait";
    public static final String SCREEN_ORIENTATION_REVERSE_LANDSCAPE = "landscapeReverse";
    public static final String SCREEN_ORIENTATION_LANDSCAPE = "landscape";
    /**
     * Starts as portrait, so a first reading classified as portrait fires no callback.
     */
    private String mOrientation = SCREEN_ORIENTATION_PORTRAIT;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) {
            return;
        }
        float[] values = event.values;
        String orientation = SCREEN_ORIENTATION_PORTRAIT;
        // Uses a 4.5 threshold on the x and y values. A reading that fits no band falls back to
        // portrait: x=3, y=3 gives portrait, and x=6, y=1 gives landscape.
        if (values[0] < 4.5 && values[0] >= -4.5 && values[1] >= 4.5) {
            orientation = SCREEN_ORIENTATION_PORTRAIT;
        } else if (values[0] >= 4.5 && values[1] < 4.5 && values[1] >= -4.5) {
            orientation = SCREEN_ORIENTATION_LANDSCAPE;
        } else if (values[0] <= -4.5 && values[1] < 4.5 && values[1] >= -4.5) {
            orientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }
        // The subclass is notified before the new value is stored, and only when the name differs.
        if (!mOrientation.equals(orientation)) {
            onOrientationChanged(orientation);
            mOrientation = orientation;
        }
    }

    public abstract void onOrientationChanged(String orientation);

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
