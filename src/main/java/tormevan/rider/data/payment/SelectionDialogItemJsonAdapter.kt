/*
 * Converts SelectionDialogItem to and from a two-key JSON object, reading key into id and value
 * into text through one shared String adapter. Both fields are required, so the plain constructor
 * is always used and no reflection is involved.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util2

@Suppress("DEPRECATION")
public class SelectionDialogItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelectionDialogItem>() {
  private val options: Options = Options.of("key", "value")

  /**
   * One non-null String adapter serves both fields, though it is requested under the first
   * property's name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): SelectionDialogItem {
    var key: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name both the property and its JSON key, here id and key, so a failure points to
        // the payload field.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("id", "key", reader)
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("text", "value",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key or value throws missingProperty once the object is closed; unknown keys were
    // already skipped in the loop.
    return SelectionDialogItem(id = key ?: throw Util2.missingProperty("id", "key", reader), text
        = value ?: throw Util2.missingProperty("text", "value", reader))
  }

  /**
   * Writes key then value in that order; a null item throws instead of producing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: SelectionDialogItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.id)
    writer.name("value")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SelectionDialogItem)"
}
