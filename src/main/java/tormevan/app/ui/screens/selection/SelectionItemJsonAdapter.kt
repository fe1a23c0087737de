/*
 * Converts SelectionItem to and from a JSON object with id and text keys, the element type of the
 * items list in SelectionArgs. Both values share a single String adapter. Keys may come in any
 * order and unknown keys are skipped. A null or absent key throws rather than producing an item.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

import org.bouncycastle.jcajce.provider.digest.a_2

class SelectionItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectionItem>() {
    /**
     * Index 0 is id and 1 is text; any other name makes selectName return -1.
     */
    private val options: Options = Options.of("id", "text")

    /**
     * One adapter serves both id and text, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): SelectionItem {
        var id: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                    "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in order, so an object with neither key fails on id.
        return SelectionItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SelectionItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(35, "GeneratedJsonAdapter(SelectionItem)")
}
