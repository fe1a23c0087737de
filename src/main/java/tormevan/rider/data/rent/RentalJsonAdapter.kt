/*
 * Converts a Rental to and from a JSON object whose snake_case keys map onto its properties.
 * fromJson reads keys in any order into local variables, rejects explicit nulls for non-null
 * properties, and records in a bit mask which of four optional keys it saw. Once the object
 * closes, it builds the Rental directly if all four were read. Otherwise it uses Kotlin's defaults
 * constructor, looked up by reflection and cached in constructorRef. toJson writes all ten
 * properties in a fixed order through the same per-type adapters.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RentalJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Rental>() {
  /**
   * Each key's position is the index selectName returns, and for the optional keys that index is
   * also the bit cleared in mask0, so inserting a key shifts both the when branches and the -793
   * check.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "pick_up_date", "return_date", "pick_up_zone_title", "return_zone_title", "vehicle_id",
      "vehicle_model", "status", "rental_max_extension_date", "damage_report_enabled")

  /**
   * Adapters are shared per value type, so intAdapter also reads vehicle_id; the name argument
   * labels Moshi lookup errors.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pickupDate")

  /**
   * Unlike stringAdapter, this returns a JSON null instead of rejecting it, so the three nullable
   * properties can hold null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pickupZoneTitle")

  private val vehicleModelAdapter: JsonAdapter<RentVehicleModel> =
      moshi.adapter(RentVehicleModel::class.java, emptySet(), "vehicleModel")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "damageReportEnabled")

  /**
   * Volatile, so a constructor cached by one thread is visible to others; concurrent first calls
   * may each do the lookup before one stores it.
   */
  @Volatile
  private var constructorRef: Constructor<Rental>? = null

  /**
   * 28 is the exact length of GeneratedJsonAdapter(Rental): 21 + 6 + 1.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Rental").append(')') }

  public override fun fromJson(reader: JsonReader): Rental {
    var id: Int? = null
    var pickupDate: String? = null
    var returnDate: String? = null
    var pickupZoneTitle: String? = null
    var returnZoneTitle: String? = null
    var vehicleId: Int? = null
    var vehicleModel: RentVehicleModel? = null
    var status: String? = null
    var rentalMaxExtensionDate: String? = null
    var damageReportEnabled: Boolean = false
    // Each property with a default value clears its bit once it has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value; an explicit null throws unexpectedNull,
        // which differs from the missingProperty thrown later for an absent key.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> pickupDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pickupDate", "pick_up_date", reader)

        2 -> returnDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("returnDate", "return_date", reader)

        3 -> {
          // An explicit JSON null is stored and still clears bit 3, so null rather than the
          // constructor default ends up in the object.
          pickupZoneTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }

        4 -> {
          returnZoneTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }

        5 -> vehicleId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vehicleId", "vehicle_id", reader)

        6 -> vehicleModel = vehicleModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vehicleModel", "vehicle_model", reader)

        7 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)

        8 -> {
          rentalMaxExtensionDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }

        9 -> {
          // This property has a default, but a JSON null here is rejected rather than treated as
          // absent.
          damageReportEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("damageReportEnabled", "damage_report_enabled", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -793 is -1 with bits 3, 4, 8 and 9 cleared (8 + 16 + 256 + 512 = 792), so it matches only
    // when all four optional keys were read.
    if (mask0 == -793) {
      // Every property with a default value was present, so the constructor is called directly.
      return Rental(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        pickupDate = pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader),
        returnDate = returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader),
        pickupZoneTitle = pickupZoneTitle,
        returnZoneTitle = returnZoneTitle,
        vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicle_id", reader),
        vehicleModel = vehicleModel ?: throw Util.missingProperty("vehicleModel", "vehicle_model",
            reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        rentalMaxExtensionDate = rentalMaxExtensionDate,
        damageReportEnabled = damageReportEnabled,
      )
    } else {
      // The synthetic defaults constructor fills in the properties that were missing.
      val localConstructor: Constructor<Rental> = this.constructorRef ?:
          Rental::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, RentVehicleModel::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow parameter order, then mask0, whose set bits make the constructor use
      // defaults, then null for the marker parameter; e.g. a missing damage_report_enabled leaves
      // bit 9 set, so its default replaces the local false.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader),
        returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader),
        pickupZoneTitle,
        returnZoneTitle,
        vehicleId ?: throw Util.missingProperty("vehicleId", "vehicle_id", reader),
        vehicleModel ?: throw Util.missingProperty("vehicleModel", "vehicle_model", reader),
        status ?: throw Util.missingProperty("status", "status", reader),
        rentalMaxExtensionDate,
        damageReportEnabled,
        mask0,
        null,
      )
    }
  }

  /**
   * A null Rental throws; wrap the adapter with nullSafe() to write null.
   */
  public override fun toJson(writer: JsonWriter, value_: Rental?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable properties are written too; whether a null value emits its key depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("pick_up_date")
    stringAdapter.toJson(writer, value_.pickupDate)
    writer.name("return_date")
    stringAdapter.toJson(writer, value_.returnDate)
    writer.name("pick_up_zone_title")
    nullableStringAdapter.toJson(writer, value_.pickupZoneTitle)
    writer.name("return_zone_title")
    nullableStringAdapter.toJson(writer, value_.returnZoneTitle)
    writer.name("vehicle_id")
    intAdapter.toJson(writer, value_.vehicleId)
    writer.name("vehicle_model")
    vehicleModelAdapter.toJson(writer, value_.vehicleModel)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("rental_max_extension_date")
    nullableStringAdapter.toJson(writer, value_.rentalMaxExtensionDate)
    writer.name("damage_report_enabled")
    booleanAdapter.toJson(writer, value_.damageReportEnabled)
    writer.endObject()
  }
}
