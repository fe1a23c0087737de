/*
 * Converts JoinFleetArgs to and from a JSON object holding one controlFlow key, using a String
 * adapter taken from Moshi once at construction. Reading skips unknown keys, and writing emits the
 * same key, so written output reads back unchanged.
 */
package tormevan.app.ui.screens.fleetjoin

import collections.EmptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util2
import com.squareup.moshi.JsonReader.Options

class JoinFleetArgsJsonAdapter(moshi: Moshi) : JsonAdapter<JoinFleetArgs>() {
    val options: Options = Options.of("controlFlow")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, EmptySet, "controlFlow"
    )

    /**
     * 35 is the exact result length: 21 prefix characters, 13 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(35).append("GeneratedJsonAdapter(").append("JoinFleetArgs").append(')').toString()

    override fun fromJson(reader: JsonReader): JoinFleetArgs {
        var controlFlow: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is controlFlow and -1 is any other key; if a key repeats, the last value
            // read wins.
            when (reader.selectName(options)) {
                0 -> {
                    controlFlow = stringAdapter.fromJson(reader)
                    if (controlFlow == null) {
                        throw Util2.unexpectedNull("controlFlow",
                            "controlFlow", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means the key never appeared, which is reported apart from the explicit null
        // rejected above.
        return JoinFleetArgs(
            controlFlow = controlFlow ?: throw Util2.missingProperty("controlFlow", "controlFlow", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: JoinFleetArgs?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.endObject()
    }
}
