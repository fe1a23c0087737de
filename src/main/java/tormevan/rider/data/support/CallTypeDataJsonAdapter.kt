/*
 * Maps CallTypeData to and from a JSON object whose only required key is phone. fromJson skips
 * every other key and fails if phone is null or absent. toJson writes phone alone and throws on a
 * null value.
 */
package tormevan.rider.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util2
import com.squareup.moshi.JsonReader.Options

class CallTypeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallTypeData>() {
    private val options: Options = Options.of("phone")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "phone")


    override fun fromJson(reader: JsonReader): CallTypeData {
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for phone throws here, before the rest of the object is read.
                0 -> phone = stringAdapter.fromJson(reader) ?: throw
                        Util2.unexpectedNull("phone", "phone", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the object closes, and it throws missingProperty if no phone key
        // was seen.
        return CallTypeData(
            phone = phone ?: throw Util2.missingProperty("phone", "phone",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CallTypeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    /**
     * 34 matches the length of "GeneratedJsonAdapter(CallTypeData)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CallTypeData").append(')')
    }
}
