package paymentsheet;

import com.stripe.android.model.StripeIntent$Status;

import stripeintent.StatusCompanion;

public abstract class IntentStatusSwitchMap
{
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$Status;

    static {
        // Sized and indexed by enum ordinal; entries left at 0 fall to the default branch of a
        // switch on the status.
        int[] mapping = new int[StripeIntent$Status.values().length];
        try {
            StatusCompanion companion = StripeIntent$Status.b;
            mapping[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StatusCompanion companion = StripeIntent$Status.b;
            mapping[6] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stripe$android$model$StripeIntent$Status = mapping;
    }
}
