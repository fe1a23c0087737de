/*
 * An immutable pair of flags, loading and enabled, compared by value. The no-argument constructor
 * gives not loading and enabled.
 */
package app.lifecycle.ui;

public final class ButtonState {
    public final boolean isEnabled;
    public final boolean isLoading;

    public ButtonState() {
        this.isLoading = false;
        this.isEnabled = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ButtonState)) {
            return false;
        }

        ButtonState buttonState = (ButtonState) obj;

        return this.isLoading == buttonState.isLoading && this.isEnabled == buttonState.isEnabled;
    }

    @Override
    public final int hashCode() {
        int i = 1231;

        // Uses Boolean.hashCode values, 1231 for true and 1237 for false. The default state gives
        // 1237 * 31 + 1231 = 39578.
        int i2 = (this.isLoading ? 1231 : 1237) * 31;

        if (!this.isEnabled) {
            i = 1237;
        }

        return i2 + i;
    }

    @Override
    public final String toString() {
        return "ButtonState(isLoading=" + this.isLoading + ", isEnabled=" + this.isEnabled + ")";
    }
}
