/*
 * At class load, builds a table with one slot per StripeIntent.Status value that maps slot 5 to 1
 * and slot 6 to 2. Every other slot is left at 0.
 */
package paymentsheet;

import com.stripe.android.model.StripeIntent;


public abstract class IntentStatusSwitchMap
{
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$Status;

    static {
        int[] mapping = new int[StripeIntent.Status.values().length];
        try {
            StripeIntent.Status.Companion companion = StripeIntent.Status.Companion;
            mapping[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StripeIntent.Status.Companion companion = StripeIntent.Status.Companion;
            mapping[6] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stripe$android$model$StripeIntent$Status = mapping;
    }
}
