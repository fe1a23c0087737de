/*
 * CountDownTimer that publishes the remaining whole seconds to the view model's countdownState on
 * every tick and sets it to 0 when it finishes.
 */
package app.phoneconfirmation;

import android.os.CountDownTimer;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResendCountdownTimer extends CountDownTimer {
    public final PhoneConfirmationViewModel viewModel;

    public ResendCountdownTimer(long millisInFuture, PhoneConfirmationViewModel viewModel) {
        // The tick interval is fixed at 1000 ms, and only the total duration varies.
        super(millisInFuture, 1000L);
        this.viewModel = viewModel;
    }

    @Override
    public final void onFinish() {
        MutableStateFlow countdownState = this.viewModel.countdownState;
        Integer defaultStateValue = 0;
        countdownState.getClass();
        countdownState.setValue(defaultStateValue);
    }

    @Override
    public final void onTick(long timeRemainingMillis) {
        MutableStateFlow countdownState = this.viewModel.countdownState;
        // Integer division truncates, so 4999 ms becomes 4 and anything under 1000 ms becomes 0.
        Integer remainingSeconds = (int) (timeRemainingMillis / 1000);
        countdownState.getClass();
        countdownState.setValue(remainingSeconds);
    }
}
