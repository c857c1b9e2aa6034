/*
 * Checks VibrateUtil against Robolectric's shadow Vibrator: a timed vibration, a repeating
 * pattern, cancelling, and no vibration once the device reports no vibrator.
 */
package com.qihoo.minigame.sdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class VibrateUtilTest {

    @Test
    public void vibratesForATimeOrAPatternAndCancels() {
        Application app = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        VibrateUtil.vibrate(app, 250);
        // The shadow records the duration of the last timed vibration.
        assertEquals(250, Shadows.shadowOf(vibrator).getMilliseconds());

        // Repeat index 1 loops from the second element, so the pattern keeps running until
        // cancelled, which isVibrating confirms.
        VibrateUtil.vibrate(app, new long[]{0, 100, 50, 100}, 1);
        assertArrayEquals(new long[]{0, 100, 50, 100}, Shadows.shadowOf(vibrator).getPattern());
        assertTrue(vibrator.hasVibrator() && Shadows.shadowOf(vibrator).isVibrating());

        VibrateUtil.virateCancle(app);
        assertFalse(Shadows.shadowOf(vibrator).isVibrating());

        // With hasVibrator false, vibrate is expected to do nothing, leaving the shadow idle after
        // the earlier cancel.
        Shadows.shadowOf(vibrator).setHasVibrator(false);
        VibrateUtil.vibrate(app, 90);
        assertFalse(Shadows.shadowOf(vibrator).isVibrating());
    }
}
