/*
 * Converts SelectionDialog to and from JSON with a title string and an options array. Each array
 * element is decoded by the SelectionDialogItem adapter that Moshi supplies for the parameterized
 * List type. Both fields are required, so fromJson either returns a complete dialog or throws, and
 * toJson always writes both keys.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.Util2

@Suppress("DEPRECATION")
public class SelectionDialogJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelectionDialog>() {
  /**
   * The JSON key options maps to the items property; index 1 here is branch 1 in fromJson.
   */
  private val options: Options = Options.of("title", "options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The element type is carried in the parameterized List type, so every entry goes through the
   * SelectionDialogItem adapter and its required key and value checks.
   */
  private val listOfSelectionDialogItemAdapter:
      JsonAdapter<List<SelectionDialogItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SelectionDialogItem::class.java), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): SelectionDialog {
    var title: String? = null
    var items: List<SelectionDialogItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("title", "title",
            reader)
        // A null array fails at once, while an empty array is accepted and yields an empty items
        // list.
        1 -> items = listOfSelectionDialogItemAdapter.fromJson(reader) ?:
            throw Util2.unexpectedNull("items", "options", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws missingProperty if either title or options never appeared in the object.
    return SelectionDialog(title = title ?: throw Util2.missingProperty("title", "title", reader),
        items = items ?: throw Util2.missingProperty("items", "options", reader))
  }

  /**
   * Writes items back under the options key, so a round trip keeps the payload's field names.
   */
  public override fun toJson(writer: JsonWriter, value_: SelectionDialog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("options")
    listOfSelectionDialogItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SelectionDialog)"
}
