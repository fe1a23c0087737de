/*
 * Holds a Moshi instance for code that needs it.
 */
package app.codec2;

import com.squareup.moshi.Moshi;

public final class AreaAdapterHolder {
    public final Moshi converter;

    public AreaAdapterHolder(Moshi converter) {
        this.converter = converter;
    }
}
