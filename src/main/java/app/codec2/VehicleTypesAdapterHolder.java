package app.codec2;

import json.Moshi;
import json.Types;

import reflect.ParameterizedType2;

import java.util.List;

public final class VehicleTypesAdapterHolder {
    public final Moshi converter;
    public final ParameterizedType2 stringListType;

    public VehicleTypesAdapterHolder(Moshi converter) {
        this.converter = converter;
        // List<String> type, created once here so each use of this holder shares it.
        this.stringListType = Types.newParameterizedType(List.class, String.class);
    }
}
