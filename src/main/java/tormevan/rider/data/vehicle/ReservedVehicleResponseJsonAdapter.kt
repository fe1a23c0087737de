/*
 * Converts JSON to and from ReservedVehicleResponse, mapping the "scooter" key to vehicle and
 * "addons" to the addon list through delegate adapters obtained from Moshi. fromJson records in
 * mask0 which of the two keys it saw. Unless both were present, it builds the object through the
 * reflected default-argument constructor, so a missing addons list becomes the declared empty
 * list.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.Util2
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

/**
 * Maps JSON <-> [ReservedVehicleResponse].
 */
public class ReservedVehicleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReservedVehicleResponse>() {
  /**
   * Index 0 and index 1 here are the selectName results and the mask bits used in fromJson.
   */
  private val options: Options = Options.of("scooter", "addons")

  private val nullableVehicleAdapter: JsonAdapter<Vehicle?> =
      moshi.adapter<Vehicle?>(Vehicle::class.java, emptySet(), "vehicle")

  private val listOfAddonAdapter: JsonAdapter<List<Addon>> =
      moshi.adapter<List<Addon>>(Types.newParameterizedType(List::class.java, Addon::class.java),
      emptySet(), "addons")

  /**
   * Holds the reflected constructor once the first input with a missing key has looked it up;
   * later calls reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<ReservedVehicleResponse>? = null

  override fun fromJson(reader: JsonReader): ReservedVehicleResponse {
    var vehicle: Vehicle? = null
    var addons: List<Addon>? = null
    // Bit 0 tracks scooter and bit 1 tracks addons; a bit still set after the loop means that key
    // was absent.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { vehicle = nullableVehicleAdapter.fromJson(reader); mask0 = mask0 and 0x1.inv() }

        1 -> {
          // Addons may be absent but not null: a JSON null throws the exception from
          // Util2.unexpectedNull.
          addons = listOfAddonAdapter.fromJson(reader) ?: throw
              Util2.unexpectedNull("addons", "addons", reader)
          mask0 = mask0 and 0x2.inv()
        }

        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()

    // 0xFFFFFFFC means both bits were cleared, so both keys were present.
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      ReservedVehicleResponse(vehicle = vehicle, addons = addons!!)
    } else {
      // Example: JSON with only "scooter" gives mask0 = 0xFFFFFFFE. Bit 1 is still set, so addons
      // is passed as null and the constructor substitutes emptyList().
      val ctor = constructorRef ?: ReservedVehicleResponse::class.java
          .getDeclaredConstructor(
              Vehicle::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util2.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { constructorRef = it }
      ctor.newInstance(vehicle, addons, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ReservedVehicleResponse?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("scooter")
    nullableVehicleAdapter.toJson(writer, value.vehicle)
    writer.name("addons")
    listOfAddonAdapter.toJson(writer, value.addons)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReservedVehicleResponse)"
}
