/*
 * Converts EmailSupportScreenItem to and from a JSON object with five required keys. fromJson
 * walks the keys in any order and decodes each with the String, MessageType or EmailTypeData
 * adapter. A null value fails through Util2.unexpectedNull as soon as it is read, and an absent
 * key fails through Util2.missingProperty after endObject. toJson writes title, icon, iconTint,
 * type and data in that order.
 */
package tormevan.rider.data.support

import support.MessageType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util2
import com.squareup.moshi.JsonReader.Options

class EmailSupportScreenItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailSupportScreenItem>() {
    private val options: Options = Options.of("title", "icon", "iconTint",
        "type", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val typeAdapter: JsonAdapter<MessageType> = moshi.adapter(MessageType::class.java,
        emptySet(), "type")

    /**
     * The data object is decoded by the EmailTypeData adapter that this Moshi instance supplies.
     */
    private val dataAdapter: JsonAdapter<EmailTypeData> = moshi.adapter(EmailTypeData::class.java,
        emptySet(), "data")


    override fun fromJson(reader: JsonReader): EmailSupportScreenItem {
        var title: String? = null
        var icon: String? = null
        var iconTint: String? = null
        var type: MessageType? = null
        var data: EmailTypeData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The returned index follows the order in options. If a key appears twice, the later
            // value is kept.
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
                        // Reports the property as data_ and the JSON key as data.
                        Util2.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five must have been seen. The checks run in argument order, so title is reported
        // first when several are missing.
        return EmailSupportScreenItem(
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

    override fun toJson(writer: JsonWriter, value: EmailSupportScreenItem?) {
        // A null item is rejected here rather than written as JSON null.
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
     * 44 is the length of "GeneratedJsonAdapter(EmailSupportScreenItem)".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("EmailSupportScreenItem").append(')')
    }
}
