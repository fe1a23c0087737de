/*
 * Converts TaxiGetStatusBody to and from a JSON object with the required keys event,
 * user_longitude and user_latitude. fromJson collects values into nullable locals while skipping
 * unknown keys, then builds the object. toJson writes the keys in that same order.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxiGetStatusBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiGetStatusBody>() {
    val options: JsonReader.Options = JsonReader.Options.of("event", "user_longitude", "user_latitude")
    
    
    val eventAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "event")
    
    /**
     * Serves both coordinates, since each is a primitive Double; fromJson therefore rejects a JSON
     * null for either one.
     */
    val userLongitudeAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "userLongitude")

    override fun fromJson(reader: JsonReader): TaxiGetStatusBody {
        reader.beginObject()
        // Each local stays null until its key is read, which is how a missing key is detected
        // after the loop.
        var event: String? = null
        var userLongitude: Double? = null
        var userLatitude: Double? = null

        while (reader.hasNext()) {
            // Indexes 0 to 2 follow the key order in options, and -1 covers every other name.
            when (reader.selectName(options)) {
                0 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                1 -> userLongitude = userLongitudeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userLongitude", "user_longitude", reader)
                2 -> userLatitude = userLongitudeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userLatitude", "user_latitude", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an object lacking both event and
        // user_latitude reports event first.
        return TaxiGetStatusBody(
            event ?: throw Util.missingProperty("event", "event", reader),
            userLongitude ?: throw Util.missingProperty("userLongitude", "user_longitude", reader),
            userLatitude ?: throw Util.missingProperty("userLatitude", "user_latitude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TaxiGetStatusBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventAdapter.toJson(writer, value.event)

        writer.name("user_longitude")
        userLongitudeAdapter.toJson(writer, value.userLongitude)

        writer.name("user_latitude")
        userLongitudeAdapter.toJson(writer, value.userLatitude)

        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "TaxiGetStatusBody" + ")")
}
