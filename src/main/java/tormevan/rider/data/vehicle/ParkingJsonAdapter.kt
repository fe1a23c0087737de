/*
 * Reads and writes Parking as a JSON object with the keys id and coordinates, using an Int adapter
 * and a Coordinates adapter from the supplied Moshi instance. Both properties are required, so
 * fromJson gathers them in nullable locals and checks them only once the object is closed.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import tormevan.core.data.map.Coordinates

class ParkingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Parking>() {
  private val options: Options = Options.of("id", "coordinates")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val coordinatesAdapter: JsonAdapter<Coordinates> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  override fun toString(): String = "GeneratedJsonAdapter(Parking)"

  override fun fromJson(reader: JsonReader): Parking {
    reader.beginObject()
    var id: Int? = null
    var coordinates: Coordinates? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for either key throws at once; unknown keys are skipped, so extra
        // fields in a response do not break decoding.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("coordinates", "coordinates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here; for example, {"id":3} fails on coordinates.
    return Parking(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
            reader)
    )
  }

  /**
   * Writes id, then coordinates; passing null throws unless the adapter is wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Parking?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }
}
