/*
 * Keeps a Moshi instance with the nested reflective type List<List<Integer>>, built once in the
 * constructor, for looking up an adapter for lists of integer lists.
 */
package app.codec2;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;

import java.util.List;

public final class WorkHoursAdapterHolder {
    public final Moshi converter;
    public final ParameterizedType nestedIntegerListType;

    public WorkHoursAdapterHolder(Moshi converter) {
        this.converter = converter;
        // The inner List<Integer> type has to exist first so it can be the outer list's element
        // type.
        ParameterizedType inner = Types.newParameterizedType(List.class, Integer.class);
        this.nestedIntegerListType = Types.newParameterizedType(List.class, inner);
    }
}
