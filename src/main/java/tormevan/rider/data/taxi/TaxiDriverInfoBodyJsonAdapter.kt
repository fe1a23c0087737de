/*
 * Converts TaxiDriverInfoBody to and from a JSON object whose only recognised key is ride_id,
 * reading the integer through a primitive Int adapter from Moshi. fromJson skips every other key,
 * and toJson writes just that one key.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxiDriverInfoBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiDriverInfoBody>() {
    val options: JsonReader.Options = JsonReader.Options.of("ride_id")

    val rideIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rideId")

    override fun toString(): String = ("GeneratedJsonAdapter(" + "TaxiDriverInfoBody" + ")")

    override fun fromJson(reader: JsonReader): TaxiDriverInfoBody {
        reader.beginObject()
        var rideId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once here, while a missing key is caught only after
                // the object ends, through missingProperty.
                0 -> rideId = rideIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId", "ride_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TaxiDriverInfoBody(
            rideId = rideId ?: throw Util.missingProperty("rideId", "ride_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TaxiDriverInfoBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // `also` only orders the calls: the name is written first, then its value.
        writer.name("ride_id").also { rideIdAdapter.toJson(writer, value.rideId) }
        writer.endObject()
    }
}
