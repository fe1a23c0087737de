/*
 * Keeps a Moshi instance with the reflective type List<Integer>, built once in the constructor,
 * for looking up an adapter for integer id lists.
 */
package app.codec2;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;

import java.util.List;

public final class ReturnZoneIdsAdapterHolder {
    public final Moshi converter;
    public final ParameterizedType integerListType;

    public ReturnZoneIdsAdapterHolder(Moshi converter) {
        this.converter = converter;
        this.integerListType = Types.newParameterizedType(List.class, Integer.class);
    }
}
