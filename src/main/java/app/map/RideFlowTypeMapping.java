package app.map;

import app.init.RideFlowType;

import enumentries.EnumEntryList;

// Maps ride flow type ordinals to switch cases.
public abstract class RideFlowTypeMapping {
    public static final int[] $SwitchMap$RideFlowType;

    static {
        // Indexed by ordinal; ordinals 0 to 2 map to cases 1 to 3 and any others stay 0.
        int[] is = new int[RideFlowType.values().length];
        try {
            // Reading entries makes sure the enum is initialised before the slot is set.
            EnumEntryList entries = RideFlowType.entries;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntryList entries = RideFlowType.entries;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntryList entries = RideFlowType.entries;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$RideFlowType = is;
    }
}
