/*
 * Turns a payment intent state into a thrown failure and interpolates numbers linearly.
 * throwIfTerminal tests the state against four cases in a fixed order and throws the first match
 * through sneakyThrow, so the failure need not be declared; any other state returns normally. lerp
 * and lerpInt share no state with it and are plain arithmetic.
 */
package app.ride.ui;

import collections.IterableOps;
import collections.ListOps;

import com.stripe.android.model.StripeIntent;

import failures.ConfirmationMethodChange;
import failures.FlowResult;
import failures.IntentCompleted;
import failures.IntentTerminated;
import failures.NoAction;

import intents.ActionRequired;
import intents.CompletedIntent;
import intents.ConfirmationMethod;
import intents.IntentState;

import mathutil.Rounding;

public abstract class InterpolationAndStatusKt {
    /**
     * Order matters: an ActionRequired state whose confirmation method is not Automatic yields
     * ConfirmationMethodChange even when its status is Succeeded, and a missing client secret or
     * next action is reported only when the first two checks do not match.
     */
    public static void throwIfTerminal(IntentState state) {
        FlowResult exception = null;
        if (state instanceof ActionRequired
                && ((ActionRequired) state).confirmationMethod != ConfirmationMethod.Automatic) {
            exception = new ConfirmationMethodChange(((ActionRequired) state).confirmationMethod);
        } else if (state instanceof ActionRequired && IterableOps.contains(ListOps.listOf(new StripeIntent.Status[]{
                StripeIntent.Status.Canceled, StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture}),
                ((ActionRequired) state).status)) {
            exception = new IntentTerminated(((ActionRequired) state).status);
        } else if (state instanceof ActionRequired
                && (((ActionRequired) state).clientSecret == null || ((ActionRequired) state).nextAction == null)) {
            exception = NoAction.INSTANCE;
        } else if (state instanceof CompletedIntent && IterableOps.contains(ListOps.listOf(new StripeIntent.Status[]{
                StripeIntent.Status.Canceled, StripeIntent.Status.Succeeded}), ((CompletedIntent) state).status)) {
            exception = new IntentCompleted(((CompletedIntent) state).status);
        }

        if (exception != null) {
            // Control never passes this line when reached; sneakyThrow's return type only lets it
            // read as a throw statement.
            throw sneakyThrow(exception);
        }
    }

    // Linear interpolation from start to stop by fraction.
    public static final float lerp(float start, float stop, float fraction) {
        // At fraction 0 the result is start and at 1 it is stop; lerp(0, 8, 0.25) gives 2, and
        // fractions outside 0 to 1 extrapolate.
        return fraction * stop + (1 - fraction) * start;
    }

    public static final int lerpInt(int startValue, float fraction, int endValue) {
        // The span is scaled in double and rounded before startValue is added: lerpInt(0, 0.3f,
        // 10) scales 10 by about 0.3, rounds to 3 and returns 3.
        return Rounding.roundToInt((double) (endValue - startValue) * fraction) + startValue;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
