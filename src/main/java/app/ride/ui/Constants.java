/*
 * Declares a shared integer default that the static initializer sets to zero.
 */
package app.ride.ui;

import java.util.HashMap;

public abstract class Constants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new HashMap<>();
    }
}
