package app.codec2;

import json.Moshi;
import json.Types;

import reflect.ParameterizedType2;

import java.util.List;

public final class WorkHoursAdapterHolder {
    public final Moshi converter;
    public final ParameterizedType2 nestedIntegerListType;

    public WorkHoursAdapterHolder(Moshi converter) {
        this.converter = converter;
        ParameterizedType2 inner = Types.newParameterizedType(List.class, Integer.class);
        // Builds List<List<Integer>>; the inner List<Integer> type must exist first to serve as
        // the element type.
        this.nestedIntegerListType = Types.newParameterizedType(List.class, inner);
    }
}
