/*
 * Value object whose three fields are fixed constants. equals compares all three fields, and
 * hashCode mixes each field with 1000003, counting the boolean as 1231 or 1237.
 */
package mlkit.common;

public final class LoggingOptions {
    public final String libraryName = "common";
    public final boolean enableFirelog = true;
    public final int firelogEventType = 1;

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LoggingOptions)) {
            return false;
        }
        LoggingOptions loggingOptions = (LoggingOptions) other;
        return this.libraryName.equals(loggingOptions.libraryName) && this.enableFirelog == loggingOptions.enableFirelog && this.firelogEventType == loggingOptions.firelogEventType;
    }

    public final int hashCode() {
        // With enableFirelog true the boolean term is 1231, so the hash is ((h ^ 1000003) *
        // 1000003 ^ 1231) * 1000003 ^ 1, where h is the hash of "common".
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003) ^ this.firelogEventType;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("MLKitLoggingOptions{libraryName=");
        builder.append(this.libraryName);
        builder.append(", enableFirelog=");
        builder.append(this.enableFirelog);
        builder.append(", firelogEventType=");
        return strings.AppendHelper.appendWithSuffix(builder, this.firelogEventType, "}");
    }
}
