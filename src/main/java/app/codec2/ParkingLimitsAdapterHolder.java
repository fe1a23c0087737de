package app.codec2;

import json.Moshi;
import json.Types;

import reflect.ParameterizedType2;

import java.util.List;

import tormevan.rider.database.zone.ParkingLimit;

public final class ParkingLimitsAdapterHolder {
    public final Moshi converter;
    public final ParameterizedType2 parkingLimitListType;

    public ParkingLimitsAdapterHolder(Moshi converter) {
        this.converter = converter;
        // List<ParkingLimit> type, so Moshi knows the element class despite generic erasure at
        // runtime.
        this.parkingLimitListType = Types.newParameterizedType(List.class, ParkingLimit.class);
    }
}
