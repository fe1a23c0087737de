/*
 * Reads and writes HiddenVehicle as a JSON object with the keys id, coordinates and type, passing
 * each value to an adapter taken from the supplied Moshi instance. All three properties are
 * required and non-null. fromJson therefore collects them into nullable locals and checks them
 * only after the object ends, so it needs no defaults constructor.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import tormevan.core.data.map.Coordinates

class HiddenVehicleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HiddenVehicle>() {
  private val options: Options = Options.of("id", "coordinates", "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(Coordinates::class.java,
      emptySet(), "coordinates")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = "GeneratedJsonAdapter(HiddenVehicle)"

  override fun fromJson(reader: JsonReader): HiddenVehicle {
    reader.beginObject()
    var id: Int? = null
    var coordinates: Coordinates? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the three keys throws at once; a repeated key
        // overwrites the earlier value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("coordinates", "coordinates", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws here. For example,
    // {"id":1,"type":"x"} fails on coordinates after the whole object has been consumed.
    return HiddenVehicle(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * Throws on a null value instead of writing JSON null; the keys are written in the order id,
   * coordinates, type.
   */
  override fun toJson(writer: JsonWriter, value_: HiddenVehicle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
