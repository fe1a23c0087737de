/*
 * Moshi adapter that converts BookVehicleBody to and from a JSON object. fromJson reads keys in
 * any order into nullable locals and skips unknown keys. Only after the object closes does it
 * check that every required value arrived. A bit mask records whether pricing_package_id, the one
 * defaulted property, was present, and that decides between the plain constructor and a reflective
 * one that applies the default. toJson writes all nine keys in a fixed order.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshiutil.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

@java.lang.SuppressWarnings("nullness")
class BookVehicleBodyJsonAdapter(
      moshi: Moshi
) : JsonAdapter<BookVehicleBody>() {
  /**
   * The key order must match the when branches in fromJson, because selectName returns a key's
   * index in this list, or -1 for an unknown key.
   */
  private val options: Options = Options.of("pick_up_location",
      "return_location", "pick_up_date", "return_date", "vehicle_model", "addons",
      "payment_method_id", "pricing_package_id", "fleet_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "startZoneId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pickupDate")

  /**
   * The element type is the boxed Integer class because a List cannot hold primitive ints.
   */
  private val addonsAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "addons")

  private val paymentMethodIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "paymentMethodId")

  private val pricingPackageIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pricingPackageId")

  /**
   * Caches the synthetic defaults constructor after its first lookup. Concurrent first calls may
   * each do the lookup, and the last write is the one kept.
   */
  @Volatile
  private var constructorRef: Constructor<BookVehicleBody>? = null

  /**
   * Throws if a required key is missing or holds null. A key that appears twice keeps its last
   * value.
   */
  override fun fromJson(reader: JsonReader): BookVehicleBody {
    var result0: BookVehicleBody? = null
    reader.beginObject()
    var startZoneId0: Int? = null
    var endZoneId0: Int? = null
    var pickupDate0: String? = null
    var returnDate0: String? = null
    var vehicleModelId0: Int? = null
    var addons0: List<Int>? = null
    var paymentMethodId0: String? = null
    var pricingPackageId0: Int? = null
    var fleetId0: Int? = null
    // All bits start set, meaning absent. Only bit 7 (0x80, pricingPackageId) is ever cleared,
    // since no other parameter has a default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> startZoneId0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startZoneId",
            "pick_up_location", reader)
        1 -> endZoneId0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endZoneId",
            "return_location", reader)
        2 -> pickupDate0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupDate",
            "pick_up_date", reader)
        3 -> returnDate0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnDate",
            "return_date", reader)
        4 -> vehicleModelId0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleModelId",
            "vehicle_model", reader)
        5 -> addons0 = addonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addons", "addons", reader)
        // There is no null check here: a JSON null or a missing key both leave paymentMethodId0
        // null, which the nullable property accepts.
        6 -> paymentMethodId0 = stringAdapter.fromJson(reader)
        7 -> {
          // Presence is recorded even when the value is a JSON null.
          pricingPackageId0 = pricingPackageIdAdapter.fromJson(reader)
          // $mask is inv'ed because a set bit means absent
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> fleetId0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fleetId", "fleet_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With every bit set except 7, pricing_package_id was read and needs no default. For example,
    // a body that includes it gives 0xFFFFFF7F, while omitting it leaves -1 and takes the else
    // branch.
    if (mask0 == 0xFFFFFF7F.toInt()) {
      @Suppress("UNCHECKED_CAST")
      result0 = BookVehicleBody(
        startZoneId = startZoneId0 ?: throw Util.missingProperty("startZoneId", "pick_up_location", reader),
        endZoneId = endZoneId0 ?: throw Util.missingProperty("endZoneId", "return_location", reader),
        pickupDate = pickupDate0 ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader),
        returnDate = returnDate0 ?: throw Util.missingProperty("returnDate", "return_date", reader),
        vehicleModelId = vehicleModelId0 ?: throw Util.missingProperty("vehicleModelId", "vehicle_model", reader),
        addons = addons0 ?: throw Util.missingProperty("addons", "addons", reader),
        paymentMethodId = paymentMethodId0,
        pricingPackageId = pricingPackageId0,
        fleetId = fleetId0 ?: throw Util.missingProperty("fleetId", "fleet_id", reader)
      )
    } else {
      // The parameters mirror the Kotlin defaults constructor: the nine properties, then an int
      // mask, then a marker. The second primitive int after the boxed Integer is the mask.
      val localConstructor: Constructor<BookVehicleBody> = this.constructorRef ?:
          BookVehicleBody::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, List::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
        this.constructorRef = it
      }
      // Required keys are checked again, so a missing one still throws missingProperty before
      // reflection runs. Mask bit 7 tells the constructor to apply pricingPackageId's default.
      result0 = localConstructor.newInstance(
          startZoneId0 ?: throw Util.missingProperty("startZoneId", "pick_up_location", reader),
          endZoneId0 ?: throw Util.missingProperty("endZoneId", "return_location", reader),
          pickupDate0 ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader),
          returnDate0 ?: throw Util.missingProperty("returnDate", "return_date", reader),
          vehicleModelId0 ?: throw Util.missingProperty("vehicleModelId", "vehicle_model", reader),
          addons0 ?: throw Util.missingProperty("addons", "addons", reader),
          paymentMethodId0,
          pricingPackageId0,
          fleetId0 ?: throw Util.missingProperty("fleetId", "fleet_id", reader),
          mask0,
          null)
    }
    return result0
  }

  /**
   * Writes every property in the same order however the value was built. A null top-level value is
   * rejected.
   */
  override fun toJson(writer: JsonWriter, value: BookVehicleBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pick_up_location")
    intAdapter.toJson(writer, value.startZoneId)
    writer.name("return_location")
    intAdapter.toJson(writer, value.endZoneId)
    writer.name("pick_up_date")
    stringAdapter.toJson(writer, value.pickupDate)
    writer.name("return_date")
    stringAdapter.toJson(writer, value.returnDate)
    writer.name("vehicle_model")
    intAdapter.toJson(writer, value.vehicleModelId)
    writer.name("addons")
    addonsAdapter.toJson(writer, value.addons)
    writer.name("payment_method_id")
    paymentMethodIdAdapter.toJson(writer, value.paymentMethodId)
    writer.name("pricing_package_id")
    pricingPackageIdAdapter.toJson(writer, value.pricingPackageId)
    writer.name("fleet_id")
    intAdapter.toJson(writer, value.fleetId)
    writer.endObject()
  }

  /**
   * The capacity of 37 is the exact output length: a 21-character prefix, the 15-character class
   * name and ')'.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BookVehicleBody").append(')') }
}
