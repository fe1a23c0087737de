/*
 * Converts VehicleIssuesBody to and from a JSON object with one vehicle_id number, and hands the
 * number itself to Moshi's Int adapter.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleIssuesBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleIssuesBody>() {
  /**
   * Name table for selectName, which returns 0 for vehicle_id and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicle_id")

  private val vehicleIdAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "vehicleId")

  override fun toString(): String = "GeneratedJsonAdapter(VehicleIssuesBody)"

  override fun fromJson(reader: JsonReader): VehicleIssuesBody {
    var vehicleId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for vehicle_id fails at once. If the key appears twice, the last value wins.
        0 -> vehicleId = vehicleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
            "vehicle_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without vehicle_id, such as {}, throws here instead of producing an instance.
    return VehicleIssuesBody(
        vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicle_id", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: VehicleIssuesBody?) {
    // Null input is rejected, so callers that must write JSON null wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicle_id")
    vehicleIdAdapter.toJson(writer, value_.vehicleId)
    writer.endObject()
  }
}
