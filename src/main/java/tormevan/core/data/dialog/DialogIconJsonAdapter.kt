/*
 * Reads and writes DialogIcon as a JSON object with the keys type and value, both required
 * strings. fromJson walks the object's names, keeps the two known values and skips the rest, then
 * builds the icon only once the object is closed and both values are known.
 */
package tormevan.core.data.dialog

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.Util

public class DialogIconJsonAdapter(moshi: Moshi) : JsonAdapter<DialogIcon>() {
  private val options: Options = Options.of("type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  public override fun fromJson(reader: JsonReader): DialogIcon? {
    var type: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, so 0 is type and 1 is value; -1 means
      // an unknown key, whose name and value are both skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = stringAdapter.fromJson(reader)
            ?: throw Util.j("type", "type", reader)
        1 -> value_ = stringAdapter.fromJson(reader)
            ?: throw Util.j("value__", "value", reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null; an explicit JSON null was already rejected
    // inside the loop, so these checks only catch absent keys.
    if (type == null) {
      throw Util.e("type", "type", reader)
    }
    if (value_ == null) {
      throw Util.e("value__", "value", reader)
    }
    return DialogIcon(
        type = type,
        value = value_
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DialogIcon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DialogIcon").append(')') }
}
