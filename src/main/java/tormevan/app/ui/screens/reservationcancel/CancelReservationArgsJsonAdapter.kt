/*
 * Converts CancelReservationArgs to and from a JSON object holding one long,
 * reservationExpirationRealtime. fromJson reads keys until the object ends, skips unknown ones,
 * and requires the field to be present and non-null. toJson writes it back as the single key.
 */
package tormevan.app.ui.screens.reservationcancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import Zb.Util

import com.squareup.moshi.JsonReader.Options

public class CancelReservationArgsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CancelReservationArgs>() {
    private val options: Options = Options.of("reservationExpirationRealtime")

    /**
     * The long adapter keeps the full 64-bit range, so a value such as 5000000000, which would
     * overflow an Int, round-trips unchanged.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "reservationExpirationRealtime")

    override fun toString(): String = "GeneratedJsonAdapter(CancelReservationArgs)"

    public override fun fromJson(reader: JsonReader): CancelReservationArgs {
        var reservationExpirationRealtime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> reservationExpirationRealtime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationExpirationRealtime", "reservationExpirationRealtime", reader)
                else -> {

                }
            }
        }
        reader.endObject()
        // A missing key throws here, after endObject, whereas an explicit null already threw
        // inside the loop.
        return CancelReservationArgs(
            reservationExpirationRealtime = reservationExpirationRealtime ?: throw Util.missingProperty("reservationExpirationRealtime", "reservationExpirationRealtime", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: CancelReservationArgs?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reservationExpirationRealtime")
        longAdapter.toJson(writer, value.reservationExpirationRealtime)
        writer.endObject()
    }
}
