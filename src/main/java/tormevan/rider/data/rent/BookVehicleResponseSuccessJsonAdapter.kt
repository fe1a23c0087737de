/*
 * Converts a BookVehicleResponseSuccess to and from a JSON object with the keys "rental" and
 * "vehicle". Each value is passed to an adapter that the Moshi instance supplies for Rental or
 * Vehicle. fromJson accepts the keys in any order and skips unknown ones. It throws if either key
 * is absent or its value is null, because neither constructor parameter has a default. toJson
 * writes both keys in a fixed order and rejects a null value.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import tormevan.rider.data.vehicle.Vehicle

class BookVehicleResponseSuccessJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookVehicleResponseSuccess>() {
  private val options: Options = Options.of("rental", "vehicle")

  private val rentalAdapter: JsonAdapter<Rental> = moshi.adapter(Rental::class.java, emptySet(),
      "rental")

  private val vehicleAdapter: JsonAdapter<Vehicle> = moshi.adapter(Vehicle::class.java, emptySet(),
      "vehicle")

  override fun toString(): String = "GeneratedJsonAdapter(${BookVehicleResponseSuccess::class.java.simpleName})"

  override fun fromJson(reader: JsonReader): BookVehicleResponseSuccess? {
    reader.beginObject()
    var rental: Rental? = null
    var vehicle: Vehicle? = null
    while (reader.hasNext()) {
      // selectName matches the next key by its position in options: 0 is "rental", 1 is "vehicle"
      // and -1 is any other key. If a key repeats, its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> rental = rentalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rental", "rental",
            reader)
        1 -> vehicle = vehicleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicle",
            "vehicle", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookVehicleResponseSuccess(
        rental = rental ?: throw Util.missingProperty("rental", "rental", reader),
        vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BookVehicleResponseSuccess?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rental")
    rentalAdapter.toJson(writer, value.rental)
    writer.name("vehicle")
    vehicleAdapter.toJson(writer, value.vehicle)
    writer.endObject()
  }
}
