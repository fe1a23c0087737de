/*
 * Builds a table from PricingStep ordinals to switch case numbers: ordinals 0, 1 and 2 give 1, 2
 * and 3, ordinal 4 gives 4 and ordinal 3 gives 5.
 */
package app.dispatch4;

import enums.EntryList;
import steps.PricingStep;

// Maps PricingStep ordinals to the case labels of a switch statement.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$steps$PricingStep;

    static {
        int[] ordinals = new int[PricingStep.values().length];
        try {
            EntryList entries = PricingStep.entries;
            // Each write has its own try, so a NoSuchFieldError skips only that slot, which then
            // stays 0.
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EntryList entries = PricingStep.entries;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EntryList entries = PricingStep.entries;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EntryList entries = PricingStep.entries;
            ordinals[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            EntryList entries = PricingStep.entries;
            ordinals[3] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$steps$PricingStep = ordinals;
    }
}
