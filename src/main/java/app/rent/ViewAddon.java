/*
 * Value type carrying one addon id; its equality, hash code and text form are all based on that
 * id.
 */
package app.rent;

import text.AppendHelper;

public final class ViewAddon implements ZoneCallback {
    public final int addonId;

    public ViewAddon(int i) {
        this.addonId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewAddon)) {
            return false;
        }
        ViewAddon viewAddon = (ViewAddon) obj;
        return this.addonId == viewAddon.addonId;
    }

    @Override
    public final int hashCode() {
        // The id itself is the hash, so equal ids always give equal hashes.
        return this.addonId;
    }

    @Override
    public final String toString() {
        // For id 7 this yields ViewAddon(addonId=7).
        return AppendHelper.appendValueWithSuffix(new StringBuilder("ViewAddon(addonId="), this.addonId, ")");
    }
}
