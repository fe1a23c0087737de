/*
 * Converts RideHistoryListArgs to and from a JSON object with a single key, controlFlow. fromJson
 * accepts keys in any order and skips unknown ones. It builds the object only after the closing
 * brace, so a null or absent controlFlow ends in an exception instead of a value.
 */
package tormevan.app.ui.screens.ridehistorylist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

import org.bouncycastle.jcajce.provider.digest.a_2

class RideHistoryListArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RideHistoryListArgs>() {
    /**
     * Key table for selectName: index 0 is controlFlow, and any other name yields -1.
     */
    private val options: Options = Options.of("controlFlow")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "controlFlow"
    )

    override fun fromJson(reader: JsonReader): RideHistoryListArgs {
        var controlFlow: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins; an explicit
                // JSON null throws here.
                0 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "controlFlow",
                    "controlFlow",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject; if the key never appeared, controlFlow is still null and
        // missingProperty is thrown.
        return RideHistoryListArgs(
            controlFlow = controlFlow ?: throw Util.missingProperty(
                "controlFlow",
                "controlFlow",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: RideHistoryListArgs?) {
        // Null is rejected rather than written as JSON null; a caller that needs null output must
        // wrap the adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(41, "GeneratedJsonAdapter(RideHistoryListArgs)")
}
