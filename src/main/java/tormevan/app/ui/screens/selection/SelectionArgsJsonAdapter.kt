/*
 * Converts SelectionArgs to and from a JSON object with title and items keys. The items array is
 * handed to the list adapter Moshi resolves, so each element goes through the adapter Moshi finds
 * for SelectionItem. Both keys are required and non-null, and unknown keys are skipped.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

import org.bouncycastle.jcajce.provider.digest.a_2

class SelectionArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectionArgs>() {
    private val options: Options = Options.of("title", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Built from a parameterized List<SelectionItem> type so Moshi's collection adapter knows the
     * element type at runtime despite erasure.
     */
    private val listOfSelectionItemAdapter: JsonAdapter<List<SelectionItem>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, SelectionItem::class.java),
            emptySet(), "items")

    override fun fromJson(reader: JsonReader): SelectionArgs {
        var title: String? = null
        var items: List<SelectionItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                // An empty JSON array is accepted and yields an empty list; only a null or absent
                // value fails.
                1 -> items = listOfSelectionItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so when both keys are missing the error names title.
        return SelectionArgs(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SelectionArgs?) {
        // Null is refused; wrapping the adapter with nullSafe is the way to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("items")
        listOfSelectionItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(35, "GeneratedJsonAdapter(SelectionArgs)")
}
