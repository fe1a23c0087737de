package app.codec2;

import json.Moshi;
import json.Types;

import reflect.ParameterizedType2;

import java.util.List;

public final class ReturnZoneIdsAdapterHolder {
    public final Moshi converter;
    public final ParameterizedType2 integerListType;

    public ReturnZoneIdsAdapterHolder(Moshi converter) {
        this.converter = converter;
        // List<Integer> type, built once per holder, needed to ask Moshi for a generic list
        // adapter.
        this.integerListType = Types.newParameterizedType(List.class, Integer.class);
    }
}
