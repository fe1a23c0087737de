/*
 * Converts RideHistoryDetailsArgs to and from a JSON object with keys rideId and controlFlow, both
 * required. fromJson matches each key against options and skips unknown keys with their values. It
 * fails on an explicit null for either field and, after the object closes, on either field
 * missing. toJson writes the two keys in declaration order.
 */
package tormevan.app.ui.screens.ridehistorydetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import Zb.Util

import com.squareup.moshi.JsonReader.Options

public class RideHistoryDetailsArgsJsonAdapter(moshi: Moshi) : JsonAdapter<RideHistoryDetailsArgs>() {
    private val options: Options = Options.of("rideId", "controlFlow")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "rideId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "controlFlow")

    override fun toString(): String = "GeneratedJsonAdapter(RideHistoryDetailsArgs)"

    public override fun fromJson(reader: JsonReader): RideHistoryDetailsArgs {
        var rideId: Int? = null
        var controlFlow: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in options: 0 is rideId and 1 is controlFlow, and a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId", "rideId", reader)
                1 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow",
                    "controlFlow", reader)
                else -> {

                }
            }
        }
        reader.endObject()
        // Fields are checked in order, so when both are absent the error names rideId.
        return RideHistoryDetailsArgs(
            rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", reader),
            controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: RideHistoryDetailsArgs?): Unit {
        // Writing a null args object throws; wrap the adapter with nullSafe() when nulls must be
        // written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rideId")
        intAdapter.toJson(writer, value.rideId)
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.endObject()
    }
}
