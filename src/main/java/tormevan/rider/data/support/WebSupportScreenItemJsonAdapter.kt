/*
 * Converts JSON objects with the keys title, icon, iconTint, type and data into
 * WebSupportScreenItem values and back, reading through a Moshi JsonReader and writing through a
 * JsonWriter. Field values go through adapters taken once from the Moshi passed to the
 * constructor: one string adapter shared by the three text fields, one for MessageType and one for
 * the nested WebTypeData object. fromJson stores each key in a nullable local and builds the item
 * only after the object closes, so every key must be present and non-null. toJson writes all five
 * keys in a fixed order.
 */
package tormevan.rider.data.support

import com.squareup.moshi.JsonReader.Options
import support.MessageType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

@OptIn(ExperimentalStdlibApi::class)
class WebSupportScreenItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebSupportScreenItem>() {
    /**
     * Order matters here: selectName returns a key's position in this list, so 0 is title and 4 is
     * data, matching the branches in fromJson.
     */
    private val options: Options =
        Options.of("title", "icon", "iconTint", "type", "data")

    /**
     * Created under the name "title" but reused for icon and iconTint as well.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val typeAdapter: JsonAdapter<MessageType> = moshi.adapter(MessageType::class.java,
        emptySet(), "type")

    private val webTypeDataAdapter: JsonAdapter<WebTypeData> =
        moshi.adapter(WebTypeData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(WebSupportScreenItem)"

    /**
     * Keys may arrive in any order, and a repeated key overwrites its earlier value, so an object
     * with "title":"A" followed later by "title":"B" yields title B.
     */
    override fun fromJson(reader: JsonReader): WebSupportScreenItem {
        reader.beginObject()
        var title: String? = null
        var icon: String? = null
        var iconTint: String? = null
        var type: MessageType? = null
        var data_: WebTypeData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        // A JSON null fails at once here instead of being treated like an absent
                        // key.
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                }
                2 -> {
                    iconTint = stringAdapter.fromJson(reader)
                    if (iconTint == null) {
                        throw Util.unexpectedNull("iconTint", "iconTint",
                                reader)
                    }
                }
                3 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                4 -> {
                    data_ = webTypeDataAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // unrecognised keys are ignored and the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in the order written, so an object missing both icon and type
        // fails naming icon.
        return WebSupportScreenItem(
            title = title ?: throw Util.missingProperty("title", "title",
                    reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            iconTint = iconTint ?: throw Util.missingProperty("iconTint",
                    "iconTint", reader),
            type = type ?: throw Util.missingProperty("type", "type",
                    reader),
            data = data_ ?: throw Util.missingProperty("data_", "data",
                    reader),
        )
    }

    /**
     * Passing null throws instead of writing JSON null; wrapping this adapter with nullSafe() lets
     * null be written.
     */
    override fun toJson(writer: JsonWriter, value_: WebSupportScreenItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("iconTint")
        stringAdapter.toJson(writer, value_.iconTint)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("data")
        webTypeDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
