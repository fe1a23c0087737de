/*
 * Android CountDownTimer that fires every second and writes a status label into a MutableState. It
 * chooses reservation or verification text by the VerificationState it was given. Ticks pass whole
 * seconds left and onFinish passes 0. For any other state type, neither method changes the label.
 */
package app.map;

import android.os.CountDownTimer;

import app.ui2.RideStatusUiKt;

import app.functional.StringProvider;

import androidx.compose.runtime.MutableState;

public final class VerificationCountdownTimer extends CountDownTimer {
    public final VerificationState controlFlow;
    public final StringProvider resources;
    public final MutableState remainingLabel;

    public VerificationCountdownTimer(VerificationState $controlFlow, StringProvider $resources, MutableState $remainingLabel, long $millisInFuture) {
        // The second argument sets a one-second tick interval.
        super($millisInFuture, 1000L);
        controlFlow = $controlFlow;
        resources = $resources;
        remainingLabel = $remainingLabel;
    }

    @Override
    public final void onFinish() {
        // Reservation is tested first, then VerificationInProgress; other states fall through with
        // no update.
        if (controlFlow instanceof Reservation) {
            remainingLabel.setValue(RideStatusUiKt.reservationStatusText(resources, 0));
        } else if (controlFlow instanceof VerificationInProgress) {
            remainingLabel.setValue(RideStatusUiKt.verificationStatusText(resources, 0));
        }
    }

    @Override
    public final void onTick(long millis) {
        if (controlFlow instanceof Reservation) {
            // Integer division truncates: 4999 ms left shows as 4 seconds.
            int secondsRemaining = (int) (millis / 1000);
            remainingLabel.setValue(RideStatusUiKt.reservationStatusText(resources, secondsRemaining));
        } else if (controlFlow instanceof VerificationInProgress) {
            int secondsRemaining = (int) (millis / 1000);
            remainingLabel.setValue(RideStatusUiKt.verificationStatusText(resources, secondsRemaining));
        }
    }
}
