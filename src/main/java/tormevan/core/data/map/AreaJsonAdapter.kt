/*
 * Reads and writes Area as a JSON object with a required coordinates array of arrays of arrays of
 * numbers and a required type string. fromJson keeps the two known keys and skips any other. It
 * rejects an explicit null while reading and a missing key after the object closes. toJson always
 * writes coordinates, then type.
 */
package tormevan.core.data.map

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.Util

public class AreaJsonAdapter(moshi: Moshi) : JsonAdapter<Area>() {
  private val options: Options = Options.of("coordinates", "type")

  /**
   * Built from a three-level parameterized List type so Moshi can decode each level, with boxed
   * Double as the innermost element type.
   */
  private val coordinatesAdapter: JsonAdapter<List<List<List<Double>>>> =
      moshi.adapter<List<List<List<Double>>>>(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
      Double::class.javaObjectType))), emptySet(), "coordinates")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  public override fun fromJson(reader: JsonReader): Area? {
    var coordinates: List<List<List<Double>>>? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is coordinates and 1 is type, following the order given to Options.of; -1 is an
      // unknown key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> coordinates = coordinatesAdapter.fromJson(reader)
            ?: throw Util.j("coordinates", "coordinates", reader)
        1 -> type = stringAdapter.fromJson(reader)
            ?: throw Util.j("type", "type", reader)
      }
    }
    reader.endObject()
    if (coordinates == null) {
      throw Util.e("coordinates", "coordinates", reader)
    }
    if (type == null) {
      throw Util.e("type", "type", reader)
    }
    return Area(
        coordinates = coordinates,
        type = type
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Area?) {
    // Nulls are refused here; callers that need them must wrap this adapter with nullSafe(), as
    // the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Area").append(')') }
}
