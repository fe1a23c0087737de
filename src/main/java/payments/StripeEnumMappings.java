/*
 * Lookup tables that turn the ordinal of a StripeIntent.Status or StripeIntent.NextActionType
 * value into a small case number, so a switch can branch on fixed integers. Both arrays are filled
 * once in the static initializer, sized by values().length, and assigned to their fields only
 * after every entry is written.
 */
package payments;

import com.stripe.android.model.StripeIntent;

public abstract class StripeEnumMappings {
    /**
     * Indexed by Status ordinal and holding case numbers 1 to 7. Entries not set below stay 0,
     * outside that range.
     */
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$Status;
    /**
     * Indexed by NextActionType ordinal and holding case numbers 1 to 13.
     */
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$NextActionType;

    static {
        int[] statusMap = new int[StripeIntent.Status.values().length];
        // Each entry has its own try, so a NoSuchFieldError from reading the companion field b
        // skips only that entry. An index past the array's end is not caught.
        try {
            ak.f_2 companion = StripeIntent.Status.b;
            // Example: the Status with ordinal 2 maps to case 1, and ordinal 1 maps to case 7.
            // Indices 0 to 6 are all written, so Status needs at least seven values.
            statusMap[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ak.f_2 companion = StripeIntent.Status.b;
            statusMap[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ak.f_2 companion = StripeIntent.Status.b;
            statusMap[4] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ak.f_2 companion = StripeIntent.Status.b;
            statusMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ak.f_2 companion = StripeIntent.Status.b;
            statusMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ak.f_2 companion = StripeIntent.Status.b;
            statusMap[3] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ak.f_2 companion = StripeIntent.Status.b;
            statusMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$stripe$android$model$StripeIntent$Status = statusMap;
        int[] nextActionMap = new int[StripeIntent.NextActionType.values().length];
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            // Indices 0 to 12 are each written once, so NextActionType needs at least thirteen
            // values. Ordinal 12 maps to case 6, and ordinal 6 maps to case 13.
            nextActionMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            nextActionMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            nextActionMap[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            nextActionMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            nextActionMap[8] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            nextActionMap[12] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            nextActionMap[4] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            nextActionMap[2] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            nextActionMap[9] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            nextActionMap[10] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            nextActionMap[11] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            nextActionMap[7] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            W7.e_2 companion = StripeIntent.NextActionType.b;
            nextActionMap[6] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$stripe$android$model$StripeIntent$NextActionType = nextActionMap;
    }
}
