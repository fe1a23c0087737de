/*
 * Immutable value describing the payment sheet top bar: three int fields and three boolean flags.
 * equals, hashCode and toString each cover all six fields, so two states with the same values are
 * interchangeable as map keys or for change checks.
 */
package app.payment.compose;

public final class PaymentSheetTopBarState {
    public final int icon;
    public final int contentDescription;
    public final boolean showTestModeLabel;
    public final boolean showEditMenu;
    public final int editMenuLabel;
    public final boolean isEnabled;

    public PaymentSheetTopBarState(int icon, int contentDescription, boolean showTestModeLabel, boolean showEditMenu, int editMenuLabel, boolean isEnabled) {
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.showTestModeLabel = showTestModeLabel;
        this.showEditMenu = showEditMenu;
        this.editMenuLabel = editMenuLabel;
        this.isEnabled = isEnabled;
    }

    /**
     * Identity check first, then a field-by-field comparison that stops at the first difference.
     * An object of any other class is never equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaymentSheetTopBarState)) {
            return false;
        }

        var other = (PaymentSheetTopBarState) o;
        if (this.icon != other.icon) {
            return false;
        }

        if (contentDescription != other.contentDescription) {
            return false;
        }

        if (showTestModeLabel != other.showTestModeLabel) {
            return false;
        }

        if (showEditMenu != other.showEditMenu) {
            return false;
        }

        if (editMenuLabel != other.editMenuLabel) {
            return false;
        }

        var isEnabled = this.isEnabled;
        return isEnabled == other.isEnabled;
    }

    @Override
    public final int hashCode() {
        int icon = this.icon;
        int hashCode0 = (icon * 31 + this.contentDescription);
        int i = this.showTestModeLabel ? 1231 : 1237;
        hashCode0 = (hashCode0 * 31 + i);
        int i2 = this.showEditMenu ? 1231 : 1237;
        hashCode0 = (hashCode0 * 31 + i2);
        hashCode0 = (hashCode0 * 31 + this.editMenuLabel);
        boolean isEnabled = this.isEnabled;
        int i3 = isEnabled ? 1231 : 1237;
        return (hashCode0 * 31 + i3);
    }

    @Override
    public final String toString() {
        int i = this.icon;
        int j = this.contentDescription;
        boolean k = this.showTestModeLabel;
        boolean l = this.showEditMenu;
        int m = this.editMenuLabel;
        var stringBuilder = new StringBuilder();
        stringBuilder.append("PaymentSheetTopBarState(icon=");
        stringBuilder.append(i);
        stringBuilder.append(", contentDescription=");
        stringBuilder.append(j);
        stringBuilder.append(", showTestModeLabel=");
        stringBuilder.append(k);
        stringBuilder.append(", showEditMenu=");
        stringBuilder.append(l);
        stringBuilder.append(", editMenuLabel=");
        stringBuilder.append(m);
        stringBuilder.append(", isEnabled=");
        var isEnabled = this.isEnabled;
        stringBuilder.append(isEnabled);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
