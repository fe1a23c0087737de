/*
 * Converts CynoRiaArgs to and from JSON objects with Moshi, handing each field to a per-type
 * adapter looked up once from the Moshi instance. fromJson reads names in any order into local
 * variables and records in a bitmask which defaulted fields appeared. It then builds the object
 * either with the plain constructor or with Kotlin's defaults-aware constructor, found by
 * reflection and cached. toJson writes all six fields in declaration order.
 */
package tormevan.app.ui.screens.cynoria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import tormevan.core.data.map.Coordinates

class CynoRiaArgsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CynoRiaArgs>() {
  /**
   * Name order here fixes the indexes that selectName returns, so the when branches in fromJson
   * must follow the same order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("vehicleId", "vehicleName", "reservationMinutes",
      "damageReporting", "coordinates", "paused")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "vehicleId")

  /**
   * The built-in String adapter yields null for JSON null, and this field keeps that null instead
   * of rejecting it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "vehicleName")

  /**
   * javaObjectType selects boxed Integer, which matches the nullable reservationMinutes.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "reservationMinutes")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "damageReporting")

  private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(Coordinates::class.java,
      emptySet(), "coordinates")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "paused")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; a race only repeats
   * the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CynoRiaArgs>? = null

  override fun fromJson(reader: JsonReader): CynoRiaArgs {
    // Every local starts as null, so a required field that is still null after the loop was never
    // present in the JSON.
    var vehicleId: Int? = null
    var vehicleName: String? = null
    var reservationMinutes: Int? = null
    var damageReporting: Boolean? = null
    var coordinates: Coordinates? = null
    var paused: Boolean? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the field's index in options, or -1 for a name that is not listed.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required field fails here with unexpectedNull. An absent field fails
          // later with missingProperty.
          vehicleId = intAdapter.fromJson(reader) ?: throw unexpectedNull("vehicleId",
              "vehicleId", reader)
        }
        1 -> {
          // vehicleName has no default, so it sets no mask bit, and when absent it stays null and
          // is passed as null.
          vehicleName = stringAdapter.fromJson(reader)
        }
        2 -> {
          reservationMinutes = nullableIntAdapter.fromJson(reader)
          // A present value, even JSON null, clears bit 2 (0x4) so that the given value replaces
          // the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          damageReporting = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("damageReporting", "damageReporting", reader)
        }
        4 -> {
          coordinates = coordinatesAdapter.fromJson(reader) ?: throw unexpectedNull("coordinates",
              "coordinates", reader)
        }
        5 -> {
          paused = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 5 (0x20) the same way for paused.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffdb is -1 with bits 2 and 5 cleared, meaning both defaulted fields appeared, so no
    // default is needed and the plain constructor runs.
    return if (mask0 == 0xffffffdb.toInt()) {
      CynoRiaArgs(
          vehicleId = vehicleId ?: throw missingProperty("vehicleId", "vehicleId", reader),
          vehicleName = vehicleName,
          reservationMinutes = reservationMinutes,
          damageReporting = damageReporting ?: throw missingProperty("damageReporting",
              "damageReporting", reader),
          coordinates = coordinates ?: throw missingProperty("coordinates", "coordinates", reader),
          paused = paused
      )
    } else {
      // The defaults-aware constructor takes the six fields, then the Int mask, then a
      // DefaultConstructorMarker. Example: JSON with paused but no reservationMinutes leaves mask
      // 0xffffffdf, bit 2 still set, so reservationMinutes takes its default null.
      val localConstructor: Constructor<CynoRiaArgs> =
          this.constructorRef ?:
          CynoRiaArgs::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
              Coordinates::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are checked while the argument list is built, so a missing one throws
      // before the constructor is invoked; the trailing null fills the marker slot.
      localConstructor.newInstance(
          vehicleId ?: throw missingProperty("vehicleId", "vehicleId", reader),
          vehicleName,
          reservationMinutes,
          damageReporting ?: throw missingProperty("damageReporting", "damageReporting", reader),
          coordinates ?: throw missingProperty("coordinates", "coordinates", reader),
          paused,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all six names in declaration order. Whether a null value's pair is emitted depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CynoRiaArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicleId")
    intAdapter.toJson(writer, value_.vehicleId)
    writer.name("vehicleName")
    stringAdapter.toJson(writer, value_.vehicleName)
    writer.name("reservationMinutes")
    nullableIntAdapter.toJson(writer, value_.reservationMinutes)
    writer.name("damageReporting")
    booleanAdapter.toJson(writer, value_.damageReporting)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.name("paused")
    nullableBooleanAdapter.toJson(writer, value_.paused)
    writer.endObject()
  }

  /**
   * 44 is only an initial capacity hint for the builder.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CynoRiaArgs").append(')')
    }
}
