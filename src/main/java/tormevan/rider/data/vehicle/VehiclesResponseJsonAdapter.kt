/*
 * Converts VehiclesResponse to and from JSON. fromJson matches each key to an index in options and
 * reads the value through a per-type adapter built once in the constructor. It records in a
 * bitmask which defaulted parameters were present, then calls the plain constructor if all were,
 * or the synthetic defaults constructor by reflection if not. That constructor is looked up once
 * and cached in constructorCache, the only state that changes after construction. toJson writes
 * every property in a fixed order using the same adapters.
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

import tormevan.rider.data.user.Fleet

class VehiclesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehiclesResponse>() {
  private val options: Options = Options.of("active_vehicle_ids",
      "vehicles", "message_title", "message_description", "night_mode",
      "left_reservation_seconds", "show_add_balance_bar", "user_location_outdated",
      "fleets", "currently_not_operating", "elapsedMillisSinceBootWhenCreated",
      "addons", "zone_update_timestamp", "dock_stations", "hidden_vehicles",
      "selected_payment_method", "available_damage_report_vehicle_types",
      "vehicle_models_with_pricing_packages")

  /**
   * Boxed Integer elements via javaObjectType; this adapter also reads and writes
   * vehicle_models_with_pricing_packages, since that field has the same List<Int> type.
   */
  private val activeVehicleIdsAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "activeVehicleIds")

  private val vehiclesAdapter: JsonAdapter<List<Vehicle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Vehicle::class.java),
      emptySet(), "vehicles")

  /**
   * Shared by messageTitle, messageDescription and nightMode; a JSON null is accepted and stored
   * as null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "messageTitle")

  /**
   * Boxed Int so that a JSON null can be kept as null instead of being rejected.
   */
  private val leftReservationSecondsAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "leftReservationSeconds")

  /**
   * Shared by the three Boolean flags; a JSON null still reaches fromJson, which rejects it with
   * unexpectedNull.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "showAddBalanceBar")

  private val fleetsAdapter: JsonAdapter<List<Fleet>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Fleet::class.java),
      emptySet(), "fleets")

  /**
   * Shared by elapsedMillisSinceBootWhenCreated and zoneUpdateTimestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "elapsedMillisSinceBootWhenCreated")

  private val addonsAdapter: JsonAdapter<List<Addon>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Addon::class.java),
      emptySet(), "addons")

  private val stationsAdapter: JsonAdapter<List<Station>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Station::class.java),
      emptySet(), "stations")

  private val hiddenVehiclesAdapter: JsonAdapter<List<HiddenVehicle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HiddenVehicle::class.java),
      emptySet(), "hiddenVehicles")

  /**
   * selectedPaymentMethod has no default, so a missing key fails in fromJson instead of falling
   * back.
   */
  private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod>
      = moshi.adapter(SelectedPaymentMethod::class.java, emptySet(), "selectedPaymentMethod")

  private val damageReportVehicleTypesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "damageReportVehicleTypes")

  @Volatile
  private var constructorCache: Constructor<VehiclesResponse>? = null

  /**
   * Reads one JSON object. Unknown keys are skipped, and a repeated key overwrites the earlier
   * value. A JSON null for a non-null property throws unexpectedNull, and a missing
   * zone_update_timestamp or selected_payment_method throws missingProperty.
   */
  override fun fromJson(reader: JsonReader): VehiclesResponse {
    // Starts with all 32 bits set. Reading a defaulted parameter clears the bit at its constructor
    // position, so any bit still set later tells the synthetic constructor to use that parameter's
    // default.
    var mask0 = -1
    var activeVehicleIds: List<Int>? = null
    var vehicles: List<Vehicle>? = null
    var messageTitle: String? = null
    var messageDescription: String? = null
    var nightMode: String? = null
    var leftReservationSeconds: Int? = null
    // The primitive flags and the long start as false and 0L, not null, because the reflective
    // call passes them to primitive parameters, which reject null. When the mask bit stays set,
    // the constructor ignores the placeholder.
    var showAddBalanceBar: Boolean? = false
    var isUserLocationOutdated: Boolean? = false
    var fleets: List<Fleet>? = null
    var currentlyNotOperating: Boolean? = false
    var elapsedMillisSinceBootWhenCreated: Long? = 0L
    var addons: List<Addon>? = null
    // No default exists, so this stays null until the key is read and is checked before
    // construction.
    var zoneUpdateTimestamp: Long? = null
    var stations: List<Station>? = null
    var hiddenVehicles: List<HiddenVehicle>? = null
    var selectedPaymentMethod: SelectedPaymentMethod? = null
    var damageReportVehicleTypes: List<String>? = null
    var vehicleModelIdsWithPricingPackages: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matching index in options, or -1 for a key that is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its whole value are consumed, so extra keys from the server do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          activeVehicleIds = activeVehicleIdsAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("activeVehicleIds", "active_vehicle_ids", reader)
          // Bit 0 matches activeVehicleIds, the first constructor parameter; each later case
          // clears the bit for its own parameter position.
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          vehicles = vehiclesAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("vehicles", "vehicles", reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          // A JSON null is stored and still clears the bit, which gives the same result as the
          // null default.
          messageTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          messageDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          nightMode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()
        }
        5 -> {
          leftReservationSeconds = leftReservationSecondsAdapter.fromJson(reader)
          mask0 = mask0 and 0x0020.inv()
        }
        6 -> {
          showAddBalanceBar = booleanAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("showAddBalanceBar", "show_add_balance_bar", reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          isUserLocationOutdated = booleanAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("isUserLocationOutdated", "user_location_outdated", reader)
          mask0 = mask0 and 0x0080.inv()
        }
        8 -> {
          fleets = fleetsAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("fleets", "fleets", reader)
          mask0 = mask0 and 0x0100.inv()
        }
        9 -> {
          currentlyNotOperating = booleanAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("currentlyNotOperating", "currently_not_operating", reader)
          mask0 = mask0 and 0x0200.inv()
        }
        10 -> {
          // A value read from JSON replaces the clock reading that the constructor default would
          // take.
          elapsedMillisSinceBootWhenCreated = longAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("elapsedMillisSinceBootWhenCreated",
              "elapsedMillisSinceBootWhenCreated", reader)
          mask0 = mask0 and 0x0400.inv()
        }
        11 -> {
          addons = addonsAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("addons", "addons", reader)
          mask0 = mask0 and 0x0800.inv()
        }
        12 -> {
          // No mask bit is cleared here because this parameter has no default; bit 12 stays set in
          // every mask.
          zoneUpdateTimestamp = longAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("zoneUpdateTimestamp", "zone_update_timestamp", reader)
        }
        13 -> {
          stations = stationsAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("stations", "dock_stations", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          hiddenVehicles = hiddenVehiclesAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("hiddenVehicles", "hidden_vehicles", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          // Like zoneUpdateTimestamp, no bit is cleared, so bit 15 always stays set.
          selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("selectedPaymentMethod", "selected_payment_method", reader)
        }
        16 -> {
          damageReportVehicleTypes = damageReportVehicleTypesAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("damageReportVehicleTypes",
              "available_damage_report_vehicle_types", reader)
          // 0xfffeffff equals 0x10000.inv() and clears bit 16, the position of
          // damageReportVehicleTypes.
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          vehicleModelIdsWithPricingPackages = activeVehicleIdsAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("vehicleModelIdsWithPricingPackages",
              "vehicle_models_with_pricing_packages", reader)
          // Clears bit 17, the position of vehicleModelIdsWithPricingPackages, the last parameter.
          mask0 = mask0 and 0xfffdffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffc9000 has only bits 12 and 15 (the two required parameters) and bits 18 and above
    // (which match no parameter) set, so it is reached only when all 16 defaulted keys appeared.
    // This is why the !! calls below cannot fail. Example: a body with only vehicles,
    // zone_update_timestamp and selected_payment_method gives 0xfffffffd, which takes the
    // reflective branch.
    if (mask0 == 0xfffc9000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VehiclesResponse(
          activeVehicleIds = activeVehicleIds!!,
          vehicles = vehicles!!,
          messageTitle = messageTitle,
          messageDescription = messageDescription,
          nightMode = nightMode,
          leftReservationSeconds = leftReservationSeconds,
          showAddBalanceBar = showAddBalanceBar!!,
          isUserLocationOutdated = isUserLocationOutdated!!,
          fleets = fleets!!,
          currentlyNotOperating = currentlyNotOperating!!,
          elapsedMillisSinceBootWhenCreated = elapsedMillisSinceBootWhenCreated!!,
          addons = addons!!,
          zoneUpdateTimestamp = zoneUpdateTimestamp ?:
              throw Util2.missingProperty("zoneUpdateTimestamp", "zone_update_timestamp", reader),
          stations = stations!!,
          hiddenVehicles = hiddenVehicles!!,
          selectedPaymentMethod = selectedPaymentMethod ?:
              throw Util2.missingProperty("selectedPaymentMethod", "selected_payment_method", reader),
          damageReportVehicleTypes = damageReportVehicleTypes!!,
          vehicleModelIdsWithPricingPackages = vehicleModelIdsWithPricingPackages!!
      )
    } else {
      // Reflectively invoke the synthetic constructor so that unset parameters take their defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorCache ?:
          VehiclesResponse::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, List::class.java, Boolean::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, List::class.java, Long::class.javaPrimitiveType,
              List::class.java, List::class.java, SelectedPaymentMethod::class.java,
              List::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util2.DEFAULT_CONSTRUCTOR_MARKER,
              ).apply {
        // Stores the looked-up constructor so later calls skip getDeclaredConstructor.
        this@VehiclesResponseJsonAdapter.constructorCache = this
      }
      // Argument order must match the 18 declared parameter types, then the mask and a null
      // marker. Unread lists pass null and get their defaults because their mask bits are still
      // set.
      return localConstructor.newInstance(
          activeVehicleIds,
          vehicles,
          messageTitle,
          messageDescription,
          nightMode,
          leftReservationSeconds,
          showAddBalanceBar,
          isUserLocationOutdated,
          fleets,
          currentlyNotOperating,
          elapsedMillisSinceBootWhenCreated,
          addons,
          zoneUpdateTimestamp ?: throw Util2.missingProperty("zoneUpdateTimestamp", "zone_update_timestamp", reader),
          stations,
          hiddenVehicles,
          selectedPaymentMethod ?: throw Util2.missingProperty("selectedPaymentMethod", "selected_payment_method", reader),
          damageReportVehicleTypes,
          vehicleModelIdsWithPricingPackages,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe() is
   * needed for nullable values.
   */
  override fun toJson(writer: JsonWriter, value: VehiclesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in constructor order, and null strings and the null Int are handed to their
    // adapters unchanged.
    writer.beginObject()
    writer.name("active_vehicle_ids")
    activeVehicleIdsAdapter.toJson(writer, value.activeVehicleIds)
    writer.name("vehicles")
    vehiclesAdapter.toJson(writer, value.vehicles)
    writer.name("message_title")
    stringAdapter.toJson(writer, value.messageTitle)
    writer.name("message_description")
    stringAdapter.toJson(writer, value.messageDescription)
    writer.name("night_mode")
    stringAdapter.toJson(writer, value.nightMode)
    writer.name("left_reservation_seconds")
    leftReservationSecondsAdapter.toJson(writer, value.leftReservationSeconds)
    writer.name("show_add_balance_bar")
    booleanAdapter.toJson(writer, value.showAddBalanceBar)
    writer.name("user_location_outdated")
    booleanAdapter.toJson(writer, value.isUserLocationOutdated)
    writer.name("fleets")
    fleetsAdapter.toJson(writer, value.fleets)
    writer.name("currently_not_operating")
    booleanAdapter.toJson(writer, value.currentlyNotOperating)
    // Because this value is written, reading the output back keeps it: an instance created at 5000
    // ms after boot still reports 5000 instead of a new clock reading.
    writer.name("elapsedMillisSinceBootWhenCreated")
    longAdapter.toJson(writer, value.elapsedMillisSinceBootWhenCreated)
    writer.name("addons")
    addonsAdapter.toJson(writer, value.addons)
    writer.name("zone_update_timestamp")
    longAdapter.toJson(writer, value.zoneUpdateTimestamp)
    writer.name("dock_stations")
    stationsAdapter.toJson(writer, value.stations)
    writer.name("hidden_vehicles")
    hiddenVehiclesAdapter.toJson(writer, value.hiddenVehicles)
    writer.name("selected_payment_method")
    selectedPaymentMethodAdapter.toJson(writer, value.selectedPaymentMethod)
    writer.name("available_damage_report_vehicle_types")
    damageReportVehicleTypesAdapter.toJson(writer, value.damageReportVehicleTypes)
    writer.name("vehicle_models_with_pricing_packages")
    // Reuses the List<Int> adapter, matching case 17 in fromJson.
    activeVehicleIdsAdapter.toJson(writer, value.vehicleModelIdsWithPricingPackages)
    writer.endObject()
  }

  /**
   * Capacity 38 equals the output length: 21 characters for "GeneratedJsonAdapter(", 16 for
   * "VehiclesResponse" and 1 for ")".
   */
  override fun toString(): String = StringBuilder(38)
      .append("GeneratedJsonAdapter(").append("VehiclesResponse").append(')')
      .toString()
}
