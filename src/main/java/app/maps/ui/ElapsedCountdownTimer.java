/*
 * Counts upward: a CountDownTimer whose duration is so long that it never runs out ticks once a
 * second, and each tick writes the formatted elapsed time plus a starting offset into a Compose
 * state.
 */
package app.maps.ui;

import android.os.CountDownTimer;
import androidx.compose.runtime.MutableState;
import app.ride.ui.TimeFormatter;

public final class ElapsedCountdownTimer extends CountDownTimer {
    public final int offsetSeconds;
    public final MutableState timeText;

    public ElapsedCountdownTimer(MutableState valueState, int i) {
        // A duration of Long.MAX_VALUE milliseconds means onFinish is in practice never reached. A
        // 1000 ms interval gives one tick per second.
        super(Long.MAX_VALUE, 1000L);
        this.offsetSeconds = i;
        this.timeText = valueState;
    }

    @Override
    public final void onFinish() {
    }

    /**
     * Example: with offset 90, a tick with j equal to Long.MAX_VALUE minus 5000 gives 5000 / 1000
     * = 5 and then 5 + 90 = 95, which goes to TimeFormatter.format. The integer division drops any
     * part of a second.
     */
    @Override
    public final void onTick(long j) {
        // Seconds elapsed since the timer started, plus the initial offset.
        String text = TimeFormatter.format((int) ((Long.MAX_VALUE - j) / 1000 + this.offsetSeconds));
        this.timeText.setValue(text);
    }
}
