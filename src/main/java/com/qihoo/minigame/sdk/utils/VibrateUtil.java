/*
 * Static helpers for the system Vibrator: a one-shot buzz, a pattern buzz, or a cancel. Each
 * catches any Exception and prints its stack trace, so callers never see a failure.
 */
package com.qihoo.minigame.sdk.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {
    /**
     * 震动milliseconds毫秒
     *
     * @param milliseconds
     */
    public static void vibrate(Context context, long milliseconds) {
        try {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Both vibrate methods skip devices without vibration hardware; the cancel method
            // makes no such check.
            if (vib.hasVibrator()) {
                vib.vibrate(milliseconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按pattern震动，pattern中的值（毫秒）依次为等待时间和震动时间，交替排列；
     * repeat为开始重复的pattern下标，-1表示不重复
     *
     * @param pattern
     * @param repeat
     */
    public static void vibrate(Context context, long[] pattern, int repeat) {
        try {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vib.hasVibrator()) {
                // repeat is an index into pattern: -1 plays it once, and 0 loops the whole pattern
                // until virateCancle.
                vib.vibrate(pattern, repeat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void virateCancle(Context context) {
        try {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vib.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
