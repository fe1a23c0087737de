/*
 * Builds a static int table once, at class initialisation, with its size taken from
 * AppendHelper.allocate(3).length. It maps positions 0, 1 and 2 to 1, 2 and 3.
 */
package kotlin.reflect.impl;

import app.util.AppendHelper;

public abstract class KindMappings {
    public static final int[] MAPPINGS;

    static {
        // Any entries past index 2 stay 0.
        int[] mappings = new int[AppendHelper.allocate(3).length];
        try {
            mappings[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mappings[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mappings[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        MAPPINGS = mappings;
    }
}
