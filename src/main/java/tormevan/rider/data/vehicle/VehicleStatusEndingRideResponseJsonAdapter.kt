/*
 * Reads and writes VehicleStatusEndingRideResponse as JSON for Moshi. fromJson matches each key to
 * an options index, stores the value in a local and clears that key's bit in mask0, skipping
 * unknown keys. If all six keys were seen, it calls the ordinary constructor. Otherwise it calls
 * the reflected defaults constructor with the mask, so missing properties take their declared
 * defaults.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

public class VehicleStatusEndingRideResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VehicleStatusEndingRideResponse>() {
  /**
   * The order of these names sets the indices returned by selectName, so it must match the when
   * branches and mask bits below.
   */
  private val options: Options = Options.of("message", "scooter",
      "is_available", "end_ride_photos", "action", "paid_zone")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  private val vehicleAdapter: JsonAdapter<Vehicle?> = moshi.adapter<Vehicle?>(Vehicle::class.java,
      emptySet(), "vehicle")

  /**
   * Shared by is_available and paid_zone, though its name argument mentions only isAvailable.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isAvailable")

  private val listOfListOfStringAdapter: JsonAdapter<List<List<String>>> =
      moshi.adapter<List<List<String>>>(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
      "endRidePhotoTexts")

  @Volatile
  private var constructorRef: Constructor<VehicleStatusEndingRideResponse>? = null

  public override fun fromJson(reader: JsonReader): VehicleStatusEndingRideResponse? {
    var message: String? = null
    var vehicle: Vehicle? = null
    var isAvailable: Boolean? = null
    var endRidePhotoTexts: List<List<String>>? = null
    var action: String? = null
    var paidZone: Boolean? = null
    // Bit n (0..5) stays set until the key at options index n is read. A JSON null value still
    // clears it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          vehicle = vehicleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          isAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // endRidePhotoTexts is non-null in the data class, so a JSON null here throws instead of
          // being stored.
          endRidePhotoTexts = listOfListOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("endRidePhotoTexts", "end_ride_photos", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          action = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          paidZone = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Six cleared bits give 0xffffffc0. If only "action" is missing, bit 0x10 stays set, mask0 is
    // 0xffffffd0, and the defaults path is taken.
    if (mask0 == 0xffffffc0.toInt()) {
      // The cast holds because bit 3 is cleared only after a non-null list was stored.
      @Suppress("UNCHECKED_CAST")
      return VehicleStatusEndingRideResponse(
        message = message,
        vehicle = vehicle,
        isAvailable = isAvailable,
        endRidePhotoTexts = endRidePhotoTexts as List<List<String>>,
        action = action,
        paidZone = paidZone
      )
    } else {
      // Cached in constructorRef after the first lookup. The parameter list mirrors the six
      // properties, followed by the mask int and the marker class.
      val localConstructor: Constructor<VehicleStatusEndingRideResponse> =
          this.constructorRef ?:
          VehicleStatusEndingRideResponse::class.java.getDeclaredConstructor(String::class.java,
          Vehicle::class.java, Boolean::class.javaObjectType, List::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Each set bit makes the constructor use the declared default instead of the passed
      // argument, so a missing end_ride_photos becomes an empty list.
      return localConstructor.newInstance(
          message,
          vehicle,
          isAvailable,
          endRidePhotoTexts,
          action,
          paidZone,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all six keys in a fixed order. Whether null values appear in the output depends on the
   * writer's serializeNulls setting.
   */
  public override fun toJson(  writer: JsonWriter,  value: VehicleStatusEndingRideResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("scooter")
    vehicleAdapter.toJson(writer, value.vehicle)
    writer.name("is_available")
    nullableBooleanAdapter.toJson(writer, value.isAvailable)
    writer.name("end_ride_photos")
    listOfListOfStringAdapter.toJson(writer, value.endRidePhotoTexts)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("paid_zone")
    nullableBooleanAdapter.toJson(writer, value.paidZone)
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("VehicleStatusEndingRideResponse").append(')') }
}
