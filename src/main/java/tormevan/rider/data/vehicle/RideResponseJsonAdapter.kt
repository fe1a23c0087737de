/*
 * Converts JSON to and from RideResponse using one delegate adapter per field type, with
 * booleanAdapter shared by the two Boolean fields. fromJson clears one bit of mask0 for each key
 * it reads. Only when all six keys are present does it call the primary constructor; otherwise the
 * cached reflected default-argument constructor fills absent fields with the data class defaults,
 * such as 1 for maxRides. Non-null fields reject JSON null, while insufficientFundsAmount accepts
 * it.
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
 * Maps JSON <-> [RideResponse].
 */
public class RideResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RideResponse>() {
  /**
   * The position of each name in this list equals its selectName case and its mask0 bit in
   * fromJson.
   */
  private val options: Options = Options.of("vehicles",
      "action_insufficient_funds", "insufficient_funds_amount", "addons", "max_allowed_vehicles_per_user",
      "payment_method_flow")

  private val listOfVehicleAdapter: JsonAdapter<List<Vehicle>> =
      moshi.adapter<List<Vehicle>>(Types.newParameterizedType(List::class.java, Vehicle::class.java),
      emptySet(), "vehicles")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "actionInsufficientFunds")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "insufficientFundsAmount")

  private val listOfAddonAdapter: JsonAdapter<List<Addon>> =
      moshi.adapter<List<Addon>>(Types.newParameterizedType(List::class.java, Addon::class.java),
      emptySet(), "addons")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "maxRides")

  @Volatile
  private var constructorRef: Constructor<RideResponse>? = null

  override fun fromJson(reader: JsonReader): RideResponse {
    var vehicles: List<Vehicle>? = null
    var actionInsufficientFunds: Boolean? = false
    var insufficientFundsAmount: Long? = null
    var addons: List<Addon>? = null
    // The 0 here is only a placeholder: when max_allowed_vehicles_per_user is absent, bit 4 stays
    // set and the constructor uses the declared default of 1, not this value.
    var maxRides: Int? = 0
    var paymentMethodFlow: Boolean? = false
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vehicles = listOfVehicleAdapter.fromJson(reader) ?: throw
              Util2.unexpectedNull("vehicles", "vehicles", reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          actionInsufficientFunds = booleanAdapter.fromJson(reader) ?: throw
              Util2.unexpectedNull("actionInsufficientFunds", "action_insufficient_funds", reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          // A JSON null still clears bit 2, so insufficientFundsAmount becomes null explicitly.
          // Its default is also null, so both cases give the same result.
          insufficientFundsAmount = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          addons = listOfAddonAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("addons", "addons",
              reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          maxRides = intAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("maxRides", "max_allowed_vehicles_per_user", reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          paymentMethodFlow = booleanAdapter.fromJson(reader) ?: throw
              Util2.unexpectedNull("paymentMethodFlow", "payment_method_flow", reader)
          mask0 = mask0 and 0x20.inv()
        }

        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()

    // 0xFFFFFFC0 means bits 0 to 5 are cleared, so all six keys were read.
    return if (mask0 == 0xFFFFFFC0.toInt()) {
      RideResponse(
          vehicles = vehicles!!,
          actionInsufficientFunds = actionInsufficientFunds!!,
          insufficientFundsAmount = insufficientFundsAmount,
          addons = addons!!,
          maxRides = maxRides!!,
          paymentMethodFlow = paymentMethodFlow!!,
      )
    } else {
      // Example: {"vehicles":[],"addons":[]} clears bits 0 and 3, giving mask0 = 0xFFFFFFF6. Bits
      // 1, 2, 4 and 5 remain set, so the constructor supplies false, null, 1 and false for those
      // fields.
      val ctor = constructorRef ?: RideResponse::class.java
          .getDeclaredConstructor(
              List::class.java,
              Boolean::class.javaPrimitiveType,
              Long::class.javaObjectType,
              List::class.java,
              Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util2.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { constructorRef = it }
      // Arguments follow the field order, then the mask, then a null for the marker parameter. The
      // constructor is looked up once and then reused through constructorRef.
      ctor.newInstance(
          vehicles,
          actionInsufficientFunds,
          insufficientFundsAmount,
          addons,
          maxRides,
          paymentMethodFlow,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RideResponse?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("vehicles")
    listOfVehicleAdapter.toJson(writer, value.vehicles)
    writer.name("action_insufficient_funds")
    booleanAdapter.toJson(writer, value.actionInsufficientFunds)
    writer.name("insufficient_funds_amount")
    nullableLongAdapter.toJson(writer, value.insufficientFundsAmount)
    writer.name("addons")
    listOfAddonAdapter.toJson(writer, value.addons)
    writer.name("max_allowed_vehicles_per_user")
    // maxRides is written back under max_allowed_vehicles_per_user, so output read again by
    // fromJson keeps this value instead of falling back to the default of 1.
    intAdapter.toJson(writer, value.maxRides)
    writer.name("payment_method_flow")
    booleanAdapter.toJson(writer, value.paymentMethodFlow)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RideResponse)"
}
