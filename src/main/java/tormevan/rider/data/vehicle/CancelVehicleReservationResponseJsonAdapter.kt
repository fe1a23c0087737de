/*
 * Reads and writes CancelVehicleReservationResponse as a JSON object with one required integer
 * key, status. fromJson skips every other key and throws once the object ends if status never
 * appeared; a JSON null for status also throws instead of being stored. toJson rejects a null
 * value and writes only the status key.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import org.bouncycastle.jcajce.provider.digest.a_2

/**
 * @see CancelVehicleReservationResponse
 */
class CancelVehicleReservationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CancelVehicleReservationResponse>() {
    private val options: Options = Options.of("status")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "status")

    override fun toString(): String = a_2.s(54, "GeneratedJsonAdapter(CancelVehicleReservationResponse)")

    override fun fromJson(reader: JsonReader): CancelVehicleReservationResponse {
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for "status" and -1 for any other key; both the name and the
            // value of an unknown key are skipped, which leaves the reader on the next key.
            when (reader.selectName(options)) {
                0 ->
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CancelVehicleReservationResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CancelVehicleReservationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
