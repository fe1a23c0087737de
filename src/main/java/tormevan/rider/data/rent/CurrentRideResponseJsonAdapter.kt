/*
 * Converts CurrentRideResponse to and from JSON with the keys "rental", "vehicle" and "addons".
 * Each key is handled by an adapter from Moshi, and the addons adapter is built for the
 * parameterized type List<Addon>. fromJson records the keys it sees in a bit mask. It then builds
 * the object directly, or through the defaults-aware constructor so that absent keys fall back to
 * the class defaults.
 */
package tormevan.rider.data.rent

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import moshiutil.Util

import tormevan.rider.data.vehicle.Addon
import tormevan.rider.data.vehicle.Vehicle

class CurrentRideResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CurrentRideResponse>() {
  private val options: Options = Options.of("rental", "vehicle", "addons")

  private val rentalAdapter: JsonAdapter<Rental?> = moshi.adapter(Rental::class.java, emptySet(),
      "rental")

  private val vehicleAdapter: JsonAdapter<Vehicle?> = moshi.adapter(Vehicle::class.java,
      emptySet(), "vehicle")

  private val addonsAdapter: JsonAdapter<List<Addon>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Addon::class.java), emptySet(),
      "addons")

  @Volatile
  private var constructorRef: Constructor<CurrentRideResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${CurrentRideResponse::class.java.simpleName})"

  override fun fromJson(reader: JsonReader): CurrentRideResponse? {
    reader.beginObject()
    var rental: Rental? = null
    var vehicle: Vehicle? = null
    var addons: List<Addon>? = null
    // Bits 0, 1 and 2 stand for rental, vehicle and addons. Each starts set, meaning use the
    // default, and is cleared when its key is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rental = rentalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          vehicle = vehicleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // A JSON null throws here, unlike for rental and vehicle, because the addons property type
        // is non-null.
        2 -> {
          addons = addonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addons", "addons",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys present clears the low three bits, giving 0xfffffff8. For example, with only
    // "rental" present the mask is 0xfffffffe. The reflective call then passes vehicle and addons
    // as null with bits 1 and 2 set, and the constructor substitutes null and an empty list.
    return if (mask0 == 0xfffffff8.toInt()) {
      CurrentRideResponse(
          rental = rental,
          vehicle = vehicle,
          addons = addons as kotlin.collections.List<Addon>
      )
    } else {
      val localConstructor: Constructor<CurrentRideResponse> = this.constructorRef ?:
          CurrentRideResponse::class.java.getDeclaredConstructor(Rental::class.java,
          Vehicle::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          rental,
          vehicle,
          addons,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CurrentRideResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rental")
    rentalAdapter.toJson(writer, value.rental)
    writer.name("vehicle")
    vehicleAdapter.toJson(writer, value.vehicle)
    writer.name("addons")
    addonsAdapter.toJson(writer, value.addons)
    writer.endObject()
  }
}
