/*
 * Maps DailyUsage to and from a JSON object with three string keys, using one String adapter for
 * all of them because they share a type. fromJson reads the keys in any order into nullable locals
 * and skips unknown ones. It builds the object only after the JSON object has closed, and each key
 * must appear with a non-null value. toJson writes the three keys in the order the options list
 * them and throws for a null DailyUsage.
 */
package tormevan.rider.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class DailyUsageJsonAdapter(moshi: Moshi) : JsonAdapter<DailyUsage>() {
    /**
     * Branch numbers follow this order: 0 is "localization_key", 1 is "localization_value" and 2
     * is "value"; inserting a key in the middle shifts every later branch.
     */
    val options: Options = Options.of(
        "localization_key", "localization_value", "value"
    )

    /**
     * Shared by all three properties; the name passed here is only the first property's.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "localizationKey")

    override fun fromJson(reader: JsonReader): DailyUsage {
        reader.beginObject()
        var localizationKey: String? = null
        var localization: String? = null
        var value: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localizationKey = stringAdapter.fromJson(reader)
                    // A null value fails immediately, naming both the property and the JSON key,
                    // while an absent key fails after endObject.
                    localizationKey ?: throw Util.unexpectedNull(
                        "localizationKey",
                        "localization_key",
                        reader
                    )
                }

                1 -> {
                    localization = stringAdapter.fromJson(reader)
                    localization ?: throw Util.unexpectedNull(
                        "localization",
                        "localization_value",
                        reader
                    )
                }
                2 -> {
                    value = stringAdapter.fromJson(reader)
                    value ?: throw Util.unexpectedNull("value__", "value", reader)
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its whole
                    // value must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DailyUsage(
            localizationKey = localizationKey ?: throw Util.missingProperty(
                "localizationKey",
                "localization_key",
                reader
            ),
            localization = localization ?: throw Util.missingProperty(
                "localization",
                "localization_value",
                reader
            ),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DailyUsage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("localization_key")
        stringAdapter.toJson(writer, value.localizationKey)
        writer.name("localization_value")
        stringAdapter.toJson(writer, value.localization)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(32, "GeneratedJsonAdapter(DailyUsage)")

}
