/*
 * Maps LoyaltyBody to and from a one-key JSON object. While reading it skips unknown keys and
 * fails unless timezone appears with a non-null value.
 */
package tormevan.rider.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoyaltyBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoyaltyBody>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("timezone")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "timezone",
        )

    override fun fromJson(reader: JsonReader): LoyaltyBody {
        reader.beginObject()

        var timezone: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consuming both the name and the value of an unknown key keeps the loop
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null here throws at once, and if timezone repeats, the last value wins.
                    timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                }
            }
        }

        reader.endObject()
        // Reaching the closing brace without timezone throws missingProperty, whose message names
        // both the property and the JSON key.
        return LoyaltyBody(timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: LoyaltyBody?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyBody)"
}
