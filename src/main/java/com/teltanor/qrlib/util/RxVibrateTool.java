package com.teltanor.qrlib.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * enable you to easily control vibrate
 */
public class RxVibrateTool {
    /**
     * Last vibrator used, kept so vibrateStop can cancel it; null until a vibrate call, so
     * stopping before then does nothing.
     */
    private static Vibrator vibrator;

    /**
     * Vibrates once for the specified duration
     *
     * @param context
     * @param milliseconds The number of milliseconds to vibrate
     */
    public static void vibrateOnce(Context context, int milliseconds) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * Vibrate can be controlled as both a pattern and a repeat. This pattern is alternating on-off the device.
     *
     * @param context
     * @param pattern A pattern array of integers. The first integer is the initial pause.
     * def:vibrateComplicated(this, new long[]{1000, 500, 200, 300}, 1);
     * @param repeat Index to begin repeating from
     */
    public static void vibrateComplicated(Context context, long[] pattern, int repeat) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // repeat -1 plays once. {1000,500,200,300} with repeat 1 waits 1000 ms, buzzes 500, pauses
        // 200, buzzes 300, then loops from index 1 until cancelled.
        vibrator.vibrate(pattern, repeat);
    }

    /**
     * Stop an indefinite vibration
     */
    public static void vibrateStop() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
