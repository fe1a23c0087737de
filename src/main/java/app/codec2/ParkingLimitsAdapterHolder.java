/*
 * Keeps a Moshi instance together with the reflective type List<ParkingLimit>, built once in the
 * constructor, which Moshi uses to look up an adapter for that list type.
 */
package app.codec2;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;

import java.util.List;

import tormevan.rider.database.zone.ParkingLimit;

public final class ParkingLimitsAdapterHolder {
    public final Moshi converter;
    public final ParameterizedType parkingLimitListType;

    public ParkingLimitsAdapterHolder(Moshi converter) {
        this.converter = converter;
        this.parkingLimitListType = Types.newParameterizedType(List.class, ParkingLimit.class);
    }
}
