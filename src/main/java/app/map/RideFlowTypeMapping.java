/*
 * Table built once at class load that maps RideFlowType ordinals to case numbers. Ordinals 0, 1
 * and 2 become 1, 2 and 3, and every other slot stays 0.
 */
package app.map;

import app.init.RideFlowType;

import kotlin.enums.EnumEntries;

// Maps ride flow type ordinals to switch cases.
public abstract class RideFlowTypeMapping {
    public static final int[] $SwitchMap$RideFlowType;

    static {
        // Sized by the enum's constant count, so any ordinal beyond the first three reads 0.
        int[] is = new int[RideFlowType.values().length];
        try {
            EnumEntries entries = RideFlowType.getEntries();
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = RideFlowType.getEntries();
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = RideFlowType.getEntries();
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$RideFlowType = is;
    }
}
