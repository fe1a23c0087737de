/*
 * Reads and writes CallSupportScreenItem as a JSON object with five required keys. fromJson
 * matches each key by its position in options and passes the value to the adapter for its type. If
 * a key repeats, the last value wins. A JSON null for a known key fails at once through
 * Util2.unexpectedNull, and a key that never appears fails after the object ends through
 * Util2.missingProperty. toJson writes the five keys in declaration order.
 */
package tormevan.rider.data.support

import support.MessageType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util2
import com.squareup.moshi.JsonReader.Options

class CallSupportScreenItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallSupportScreenItem>() {
    private val options: Options = Options.of("title", "icon", "iconTint",
        "type", "data")

    /**
     * One String adapter serves title, icon and iconTint. The "title" argument is the field name
     * Moshi uses in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val typeAdapter: JsonAdapter<MessageType> = moshi.adapter(MessageType::class.java,
        emptySet(), "type")

    /**
     * The nested data object is parsed by whatever adapter this Moshi instance returns for
     * CallTypeData.
     */
    private val dataAdapter: JsonAdapter<CallTypeData> = moshi.adapter(CallTypeData::class.java,
        emptySet(), "data")


    override fun fromJson(reader: JsonReader): CallSupportScreenItem {
        var title: String? = null
        var icon: String? = null
        var iconTint: String? = null
        var type: MessageType? = null
        var data: CallTypeData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Key order in the JSON does not matter, and a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util2.unexpectedNull("title", "title", reader)
                1 -> icon = stringAdapter.fromJson(reader) ?: throw
                        Util2.unexpectedNull("icon", "icon", reader)
                2 -> iconTint = stringAdapter.fromJson(reader) ?: throw
                        Util2.unexpectedNull("iconTint", "iconTint", reader)
                3 -> type = typeAdapter.fromJson(reader) ?: throw
                        Util2.unexpectedNull("type", "type", reader)
                4 -> data = dataAdapter.fromJson(reader) ?: throw
                        // In the error the Kotlin property is named data_, while the JSON name
                        // stays data.
                        Util2.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a missing key is reported once the whole
        // object has been consumed.
        return CallSupportScreenItem(
            title = title ?: throw Util2.missingProperty("title", "title",
                reader),
            icon = icon ?: throw Util2.missingProperty("icon", "icon",
                reader),
            iconTint = iconTint ?: throw Util2.missingProperty("iconTint",
                "iconTint", reader),
            type = type ?: throw Util2.missingProperty("type", "type",
                reader),
            data = data ?: throw Util2.missingProperty("data_", "data",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CallSupportScreenItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("iconTint")
        stringAdapter.toJson(writer, value.iconTint)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 43 is the length of "GeneratedJsonAdapter(CallSupportScreenItem)".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CallSupportScreenItem").append(')')
    }
}
