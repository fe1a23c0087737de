package app.logging;

/**
 * Static side of LogLevel: turns a level's number back into the level.
 */
public final class LogLevelCompanion {
    public LogLevelCompanion(Object marker) {
    }

    /**
     * The level whose ordinal is i (0 NONE up to 6 VERBOSE); any other number throws
     * ArrayIndexOutOfBoundsException.
     */
    public final LogLevel fromInt(int i) {
        return LogLevel.values()[i];
    }
}
