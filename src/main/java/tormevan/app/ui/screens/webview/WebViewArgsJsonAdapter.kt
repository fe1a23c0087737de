/*
 * Reads and writes WebViewArgs as a two-key JSON object through Moshi. fromJson matches each key
 * against the options list, skips unknown keys and rejects explicit nulls. Once the object closes,
 * it requires both strings to be present. toJson always writes link first, then title.
 */
package tormevan.app.ui.screens.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util.missingProperty
import moshiutil.Util.unexpectedNull

import com.squareup.moshi.JsonReader.Options

class WebViewArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebViewArgs>() {
    private val options: Options = Options.of("link", "title")

    /**
     * A single adapter serves both link and title, since both are non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): WebViewArgs {
        var link: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> link = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "link", "link", reader
                )

                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "title", "title", reader
                )

                -1 -> {

                    // Skipping both the name and its value keeps the reader on the next key, so
                    // extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // If either key is missing, missingProperty throws. Keys may arrive in any order:
        // {"title":"a","link":"b"} gives the same result as the reverse order.
        return WebViewArgs(
            link = link ?: throw missingProperty("link", "link", reader),
            title = title ?: throw missingProperty("title", "title", reader))

    }


    override fun toJson(writer: JsonWriter, value_: WebViewArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebViewArgs)"
}
