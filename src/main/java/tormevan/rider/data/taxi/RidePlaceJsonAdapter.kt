/*
 * Reads and writes RidePlace as a JSON object with a required "title" string and a required
 * "coordinates" value. The coordinates go to whatever adapter the Moshi instance supplies for
 * Coordinates. fromJson collects both into nullable locals, skips unknown keys and builds
 * RidePlace only after endObject; toJson writes title, then coordinates.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import tormevan.core.data.map.Coordinates

// GENERATED CODE - DO NOT MODIFY BY HAND
class RidePlaceJsonAdapter(moshi: Moshi) : JsonAdapter<RidePlace>() {
  val options: Options = Options.of("title", "coordinates")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val coordinatesAdapter: JsonAdapter<Coordinates> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  override fun fromJson(reader: JsonReader): RidePlace {
    var title: String? = null
    var coordinates: Coordinates? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // A null coordinates value throws here, before the rest of the object is read, naming both
        // the property and the JSON key.
        1 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("coordinates", "coordinates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys outside options are consumed along with their values, so the loop stays aligned
          // on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in argument order, title before coordinates.
    return RidePlace(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RidePlace?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }

  /**
   * 31 equals the length of "GeneratedJsonAdapter(RidePlace)".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RidePlace").append(')')
    }
}
