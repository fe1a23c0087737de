/*
 * Reads and writes Coordinates as a JSON object with required numeric longitude and latitude keys.
 * fromJson fills two nullable locals while walking the object and skips unknown keys. It checks
 * both locals after endObject before building the value. toJson writes longitude before latitude.
 */
package tormevan.core.data.map

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.Util

public class CoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<Coordinates>() {
  private val options: Options = Options.of("longitude", "latitude")

  /**
   * One Double adapter serves both fields, since they share a type; both values must be present
   * numbers.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "longitude")

  public override fun fromJson(reader: JsonReader): Coordinates? {
    var longitude: Double? = null
    var latitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null value throws at once, so a local stays null only when its key never
        // appeared, which the checks after endObject catch.
        0 -> longitude = doubleAdapter.fromJson(reader)
            ?: throw Util.j("longitude", "longitude", reader)
        1 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.j("latitude",
            "latitude", reader)
      }
    }
    reader.endObject()
    if (longitude == null) {
      throw Util.e("longitude", "longitude", reader)
    }
    if (latitude == null) {
      throw Util.e("latitude", "latitude", reader)
    }
    return Coordinates(
        longitude = longitude,
        latitude = latitude
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Coordinates?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Coordinates").append(')') }
}
