/*
 * Ordered log severities from NONE to VERBOSE, with an int lookup that delegates to the Companion
 * object.
 */
package app.logging;

public enum LogLevel {
    NONE,
    FATAL,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE;

    public static final LogLevelCompanion Companion = new LogLevelCompanion(null);

    public static final LogLevel fromInt(int i) {
        return Companion.fromInt(i);
    }
}
