/*
 * Holds lookup tables from the CardLayout and FuelType enums to small case numbers, indexed by
 * constant ordinal.
 */
package app.ride;

import app.vehicle.api.CardLayout;
import app.vehicle.api.FuelType;

public abstract class EnumSwitchMaps {

    public static final int[] $SwitchMap$vehicles$CardLayout;
    public static final int[] $SwitchMap$vehicles$FuelType;

    static {
        // SIMPLE and ELECTRIC map to 1, and EXTENDED and GASOLINE map to 2; any other constant
        // stays 0. A NoSuchFieldError for a missing constant is caught, so the table is still
        // built.
        int[] layoutMap = new int[CardLayout.values().length];
        try {
            layoutMap[CardLayout.SIMPLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            layoutMap[CardLayout.EXTENDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) { }
        $SwitchMap$vehicles$CardLayout = layoutMap;

        int[] fuelMap = new int[FuelType.values().length];
        try {
            fuelMap[FuelType.ELECTRIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            fuelMap[FuelType.GASOLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) { }
        $SwitchMap$vehicles$FuelType = fuelMap;
    }
}
