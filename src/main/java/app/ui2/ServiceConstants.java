/*
 * Holds a zero flags constant; loading the class also creates a logger named after it.
 */
package app.ui2;

import java.util.logging.Logger;

public abstract class ServiceConstants {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        Logger.getLogger(ServiceConstants.class.getName());
    }
}
