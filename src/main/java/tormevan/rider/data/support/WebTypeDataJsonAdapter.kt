/*
 * Reads and writes WebTypeData as a JSON object with the string keys url and title, using one
 * string adapter from the given Moshi for both. fromJson collects each recognised key into a
 * nullable local, skips any other key together with its value, and builds the result only after
 * the closing brace. Both keys are required, and neither may be JSON null. toJson always writes
 * url before title.
 */
package tormevan.rider.data.support

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

@OptIn(ExperimentalStdlibApi::class)
class WebTypeDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebTypeData>() {
    /**
     * Index 0 is url and index 1 is title, as used by the branches in fromJson.
     */
    private val options: Options = Options.of("url", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(WebTypeData)"

    override fun fromJson(reader: JsonReader): WebTypeData {
        reader.beginObject()
        var url: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread, so skipValue consumes it before
                    // the loop asks for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"url":"u"} the url check passes, and the missing title throws here.
        return WebTypeData(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            title = title ?: throw Util.missingProperty("title", "title",
    reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebTypeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
