/*
 * Keeps a Moshi instance with the reflective type List<String>, built once in the constructor, for
 * looking up a string list adapter.
 */
package app.codec2;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;

import java.util.List;

public final class VehicleTypesAdapterHolder {
    public final Moshi converter;
    public final ParameterizedType stringListType;

    public VehicleTypesAdapterHolder(Moshi converter) {
        this.converter = converter;
        this.stringListType = Types.newParameterizedType(List.class, String.class);
    }
}
