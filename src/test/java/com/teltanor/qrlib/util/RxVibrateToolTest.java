/*
 * Inspects the application's vibrator through Robolectric's ShadowVibrator to check what
 * RxVibrateTool asks for: a single timed buzz, then a repeating pattern, then a stop.
 */
package com.teltanor.qrlib.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class RxVibrateToolTest {

    @Test
    public void vibratesOncePlaysPatternAndStops() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowVibrator vibrator = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));

        RxVibrateTool.vibrateOnce(context, 300);
        assertEquals(300, vibrator.getMilliseconds());

        long[] pattern = {1000, 500, 200, 300};
        RxVibrateTool.vibrateComplicated(context, pattern, 1);
        assertArrayEquals(pattern, vibrator.getPattern());
        // A repeat index of 1 makes the pattern loop from its second entry, so vibration continues
        // until it is stopped.
        assertEquals(1, vibrator.getRepeat());
        assertTrue(vibrator.isVibrating());

        // Stopping is checked last, after the repeating pattern has left the vibrator running.
        RxVibrateTool.vibrateStop();
        assertFalse(vibrator.isVibrating());
    }
}
