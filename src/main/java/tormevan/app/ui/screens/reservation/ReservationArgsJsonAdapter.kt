/*
 * Converts ReservationArgs to and from JSON, with vehicleId required and vehicleName and
 * reservationMinutes optional. While walking the object, fromJson collects each known key into a
 * nullable local and skips unknown keys, then builds the args after the object closes. toJson
 * writes all three keys in declaration order.
 */
package tormevan.app.ui.screens.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import Zb.Util

import com.squareup.moshi.JsonReader.Options

public class ReservationArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationArgs>() {
    private val options: Options = Options.of("vehicleId", "vehicleName",
        "reservationMinutes")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "vehicleId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "vehicleName")

    /**
     * Uses the boxed Int type, so a JSON null is accepted here and yields null, unlike vehicleId,
     * which must be non-null.
     */
    private val intAdapter_: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "reservationMinutes")

    override fun toString(): String = "GeneratedJsonAdapter(ReservationArgs)"

    public override fun fromJson(reader: JsonReader): ReservationArgs {
        var vehicleId: Int? = null
        var vehicleName: String? = null
        var reservationMinutes: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
                    "vehicleId", reader)
                // Optional fields take a JSON null as null, and a missing key also leaves them
                // null, so {"vehicleId":7,"x":1} yields ReservationArgs(7, null, null).
                1 -> vehicleName = stringAdapter.fromJson(reader)
                2 -> reservationMinutes = intAdapter_.fromJson(reader)
                else -> {

                }
            }
        }
        reader.endObject()
        // Only vehicleId is checked for absence here; the optional fields pass through as read.
        return ReservationArgs(
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
            vehicleName = vehicleName,
            reservationMinutes = reservationMinutes,
        )
    }

    public override fun toJson(writer: JsonWriter, value: ReservationArgs?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicleId")
        intAdapter.toJson(writer, value.vehicleId)
        writer.name("vehicleName")
        stringAdapter.toJson(writer, value.vehicleName)
        writer.name("reservationMinutes")
        intAdapter_.toJson(writer, value.reservationMinutes)
        writer.endObject()
    }
}
