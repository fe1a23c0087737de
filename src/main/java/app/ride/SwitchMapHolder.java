package app.ride;

import app.vehicle.api.CardLayout;

/**
 * Maps CardLayout ordinals to stable switch case numbers, with 0 for unlisted constants.
 */
public abstract class SwitchMapHolder {

    public static final int[] $SwitchMap$vehicles$CardLayout;

    static {
        int[] mapping = new int[CardLayout.values().length];
        try {
            mapping[CardLayout.SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            mapping[CardLayout.EXTENDED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) { }
        $SwitchMap$vehicles$CardLayout = mapping;
    }
}
