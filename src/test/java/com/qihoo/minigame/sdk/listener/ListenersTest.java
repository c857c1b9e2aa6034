/*
 * Exercises three SDK listener base classes with Robolectric fakes: OrientationListener fed
 * accelerometer and gyroscope events, SingleOnClickListener fed rapid and spaced clicks, and
 * SimpleAnimatorListener on a started then cancelled animator.
 */
package com.qihoo.minigame.sdk.listener;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.hardware.Sensor;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenersTest {

    @Test
    public void orientationListenerReportsOnlyChanges() {
        final List<String> changes = new ArrayList<>();
        OrientationListener listener = new OrientationListener() {
            @Override
            public void onOrientationChanged(String orientation) {
                changes.add(orientation);
            }
        };
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Five readings but only three expected changes, so some readings must produce no
        // callback.
        float[][] readings = {{0f, 9.8f}, {9.8f, 0f}, {9.8f, 1f}, {-9.8f, 0f}, {0f, 0f}};
        for (float[] reading : readings) {
            listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer,
                    new float[]{reading[0], reading[1], 0f}).build());
        }
        // A gyroscope event must add nothing, so the listener is expected to ignore sensors other
        // than the accelerometer.
        listener.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE),
                new float[]{9.8f, 0f, 0f}).build());
        assertEquals(java.util.Arrays.asList("landscape", "landscapeReverse", "portrait"), changes);
    }

    @Test
    public void singleClickListenerDropsClicksWithinItsInterval() throws InterruptedException {
        final int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new SingleOnClickListener(300) {
            @Override
            public void onSingleClick(View view) {
                clicks[0]++;
            }
        });
        view.performClick();
        // Arrives within the 300 ms interval, so it is dropped.
        view.performClick();
        assertEquals(1, clicks[0]);
        // Uses real elapsed time; 310 ms is past the 300 ms interval, so the next click counts.
        Thread.sleep(310);
        view.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void simpleAnimatorListenerEndsOnCancelToo() {
        final int[] ends = {0};
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd() {
                ends[0]++;
            }
        });
        animator.start();
        // Android's cancel delivers both onAnimationCancel and onAnimationEnd, so a count of 1
        // requires the end hook to fire once across the two.
        animator.cancel();
        assertEquals(1, ends[0]);
    }
}
