/*
 * Sets DEFAULT_LEVEL to 0 and, when the class is initialized, requests a Logger named after this
 * class.
 */
package app.ride.ui;

import java.util.logging.Logger;

public abstract class LogSupport {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        Logger.getLogger(LogSupport.class.getName());
    }
}
