/*
 * Immutable value holding ML Kit logging settings, with equality, hashing and text built from all
 * three fields.
 */
package app.ride.ui;

import strings.AppendHelper;

public final class MlKitLoggingOptions {
    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    /**
     * The no-argument constructor always yields "vision-common", Firelog enabled and event type 1.
     */
    public MlKitLoggingOptions() {
        this.libraryName = "vision-common";
        this.enableFirelog = true;
        this.firelogEventType = 1;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof MlKitLoggingOptions) {
            MlKitLoggingOptions mLKitLoggingOptions = (MlKitLoggingOptions) obj;
            // Two instances are equal only when all three fields match.
            if (this.libraryName.equals(mLKitLoggingOptions.libraryName) && this.enableFirelog == mLKitLoggingOptions.enableFirelog && this.firelogEventType == mLKitLoggingOptions.firelogEventType) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Each step XORs in one field and multiplies by 1000003; the boolean contributes 1231 for
        // true and 1237 for false, as Boolean.hashCode does, so equal instances hash alike.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (true != this.enableFirelog ? 1237 : 1231)) * 1000003) ^ this.firelogEventType;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MLKitLoggingOptions{libraryName=");
        sb.append(this.libraryName);
        sb.append(", enableFirelog=");
        sb.append(this.enableFirelog);
        sb.append(", firelogEventType=");
        // AppendHelper.appendWithSuffix adds the event type and the closing brace and returns the
        // finished string.
        return AppendHelper.appendWithSuffix(sb, this.firelogEventType, "}");
    }
}
