/*
 * Holds a Moshi instance for code that needs it.
 */
package app.codec2;

import com.squareup.moshi.Moshi;

public final class BadgeAdapterHolder {
    public final Moshi converter;

    public BadgeAdapterHolder(Moshi converter) {
        this.converter = converter;
    }
}
