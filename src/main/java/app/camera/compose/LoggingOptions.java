/*
 * Immutable options naming a library and carrying an enable flag and an event type, with
 * value-based equals, hashCode and toString.
 */
package app.camera.compose;

import text.AppendHelper;

public final class LoggingOptions {
    public final boolean enableFirelog;
    public final int firelogEventType;
    public final String libraryName;

    /**
     * Only libraryName varies: enableFirelog is fixed to true and firelogEventType to 1.
     * libraryName must not be null, because equals and hashCode call methods on it.
     */
    public LoggingOptions(String libraryName) {
        this.libraryName = libraryName;
        this.enableFirelog = true;
        this.firelogEventType = 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof LoggingOptions) {
                LoggingOptions loggingOptions = (LoggingOptions) obj;
                if (this.libraryName.equals(loggingOptions.libraryName) && this.enableFirelog == loggingOptions.enableFirelog && this.firelogEventType == loggingOptions.firelogEventType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the three fields with the multiplier 1000003, using 1231 for true and 1237 for
        // false as Boolean.hashCode does, so equal options give equal hashes.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003) ^ this.firelogEventType;
    }

    @Override
    public final String toString() {
        return AppendHelper.appendValue(new StringBuilder("MLKitLoggingOptions{libraryName=").append(this.libraryName).append(", enableFirelog=").append(this.enableFirelog).append(", firelogEventType="), this.firelogEventType, "}");
    }
}
