/*
 * Reads and writes ChatSupportScreenItem as a JSON object with four required keys. fromJson takes
 * the keys in whatever order they arrive, sends each to the String or MessageType adapter, and
 * fills a nullable local. Once the object closes, every local must be set, or
 * Util2.missingProperty is thrown. toJson writes the keys in declaration order, and a null value
 * throws NullPointerException.
 */
package tormevan.rider.data.support

import support.MessageType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util2
import com.squareup.moshi.JsonReader.Options

class ChatSupportScreenItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatSupportScreenItem>() {
    /**
     * Here selectName returns 0 to 3 by position, or -1 for a key not in the list.
     */
    private val options: Options = Options.of("title", "icon", "iconTint",
        "type")

    /**
     * The same adapter is used for all three string keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val typeAdapter: JsonAdapter<MessageType> = moshi.adapter(MessageType::class.java,
        emptySet(), "type")


    override fun fromJson(reader: JsonReader): ChatSupportScreenItem {
        var title: String? = null
        var icon: String? = null
        var iconTint: String? = null
        var type: MessageType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key replaces the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null is an error at once; it is not treated as missing.
                0 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util2.unexpectedNull("title", "title", reader)
                1 -> icon = stringAdapter.fromJson(reader) ?: throw
                        Util2.unexpectedNull("icon", "icon", reader)
                2 -> iconTint = stringAdapter.fromJson(reader) ?: throw
                        Util2.unexpectedNull("iconTint", "iconTint", reader)
                3 -> type = typeAdapter.fromJson(reader) ?: throw
                        Util2.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The ?: throw checks run in argument order, so if several keys are absent, title is
        // reported first.
        return ChatSupportScreenItem(
            title = title ?: throw Util2.missingProperty("title", "title",
                reader),
            icon = icon ?: throw Util2.missingProperty("icon", "icon",
                reader),
            iconTint = iconTint ?: throw Util2.missingProperty("iconTint",
                "iconTint", reader),
            type = type ?: throw Util2.missingProperty("type", "type",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatSupportScreenItem?) {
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
        writer.endObject()
    }

    /**
     * 43 is the length of "GeneratedJsonAdapter(ChatSupportScreenItem)".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChatSupportScreenItem").append(')')
    }
}
