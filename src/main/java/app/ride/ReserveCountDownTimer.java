/*
 * Counts a reservation timer upward. A CountDownTimer with a Long.MAX_VALUE duration ticks every
 * second and writes the formatted elapsed seconds into a Compose state; onFinish is left empty.
 */
package app.ride;

import android.os.CountDownTimer;

import androidx.compose.runtime.MutableState;

import app.ride.ui.TimeFormatter;

public final class ReserveCountDownTimer extends CountDownTimer {

    public final long startMillis;
    public final MutableState timerText;

    public ReserveCountDownTimer(MutableState timerText, long startMillis) {
        super(Long.MAX_VALUE, 1000L);
        this.startMillis = startMillis;
        this.timerText = timerText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed time since the timer started, offset by the initial value
        long seconds = (Long.MAX_VALUE - millisUntilFinished + this.startMillis) / 1000;
        // Example: with startMillis 5000 and 3000 ms gone, seconds is (3000 + 5000) / 1000 = 8
        // before formatting.
        String formatted = TimeFormatter.format((int) seconds);
        this.timerText.setValue(formatted);
    }

    @Override
    public void onFinish() { }
}
