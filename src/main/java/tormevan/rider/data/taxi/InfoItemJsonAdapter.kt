/*
 * Converts InfoItem to and from a JSON object with the string keys label and value, using one
 * string adapter from the given Moshi. fromJson keeps each recognised key in a nullable local and
 * skips unknown keys along with their values. Both keys must be present and non-null before the
 * item is built. toJson writes label, then value.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

@OptIn(ExperimentalStdlibApi::class)
class InfoItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InfoItem>() {
    private val options: Options = Options.of("label", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "label")

    override fun toString(): String = "GeneratedJsonAdapter(InfoItem)"

    override fun fromJson(reader: JsonReader): InfoItem {
        reader.beginObject()
        var label: String? = null
        var value_: String? = null
        while (reader.hasNext()) {
            // Input order does not matter. With {"value":"3","label":"Seats"}, selectName maps
            // value to 1 and label to 0, giving InfoItem with label Seats and value 3.
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }
                1 -> {
                    value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs only after hasNext is false, so every key, including skipped ones, has
        // been consumed by this point.
        reader.endObject()
        return InfoItem(
            label = label ?: throw Util.missingProperty("label", "label",
            reader),
            value = value_ ?: throw Util.missingProperty("value__", "value",
            reader),
        )
    }

    /**
     * Null throws NullPointerException rather than writing JSON null; calling nullSafe() on this
     * adapter allows null.
     */
    override fun toJson(writer: JsonWriter, value_: InfoItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
