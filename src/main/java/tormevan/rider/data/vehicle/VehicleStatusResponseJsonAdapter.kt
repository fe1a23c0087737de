/*
 * Reads and writes VehicleStatusResponse as JSON for Moshi. fromJson matches each key to an
 * options index and passes the value to an adapter chosen by property type. It stores the result
 * in a local and clears that key's bit in mask0, skipping unknown keys. Once the object closes, a
 * mask with all ten bits cleared selects the ordinary constructor. Any missing key selects the
 * reflected defaults constructor, cached in constructorRef, which receives the mask so absent
 * properties take their declared defaults. toJson writes all ten keys.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

public class VehicleStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VehicleStatusResponse>() {
  /**
   * The index order here fixes the when branches and mask bits: message is 0 and action is 9.
   */
  private val options: Options = Options.of("message", "scooter",
      "action_document_verification_required", "action_open_wallet", "action_open_payment_method",
      "action_save_card", "is_available", "user_verification_id", "selected_payment_method",
      "action")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  private val vehicleAdapter: JsonAdapter<Vehicle?> = moshi.adapter<Vehicle?>(Vehicle::class.java,
      emptySet(), "vehicle")

  /**
   * Used for both actionDocumentVerificationRequired and isAvailable, which may hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "actionDocumentVerificationRequired")

  /**
   * Boolean::class.java is the primitive boolean type. This adapter serves the three non-null
   * action flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "actionOpenWallet")

  private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod?> =
      moshi.adapter<SelectedPaymentMethod?>(SelectedPaymentMethod::class.java, emptySet(),
      "selectedPaymentMethod")

  @Volatile
  private var constructorRef: Constructor<VehicleStatusResponse>? = null

  public override fun fromJson(reader: JsonReader): VehicleStatusResponse? {
    var message: String? = null
    var vehicle: Vehicle? = null
    var actionDocumentVerificationRequired: Boolean? = null
    // These false start values never reach the result. The direct path requires every key to have
    // been read, and the defaults path ignores arguments whose bit is still set.
    var actionOpenWallet: Boolean? = false
    var actionOpenPaymentMethod: Boolean? = false
    var actionSaveCard: Boolean? = false
    var isAvailable: Boolean? = null
    var userVerificationId: String? = null
    var selectedPaymentMethod: SelectedPaymentMethod? = null
    var action: String? = null
    // Bit n covers options index n, so bits 0x001 through 0x200 are used. A key read with a JSON
    // null value still clears its bit.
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
          actionDocumentVerificationRequired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // A null result raises Util.unexpectedNull, naming the property and the JSON key,
          // because the property cannot hold null.
          actionOpenWallet = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("actionOpenWallet", "action_open_wallet", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          actionOpenPaymentMethod = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("actionOpenPaymentMethod", "action_open_payment_method", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          actionSaveCard = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("actionSaveCard", "action_save_card", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          isAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          userVerificationId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          action = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All ten bits cleared gives -1 and ~0x3FF, which is 0xfffffc00. For example, input without
    // "action_save_card" keeps bit 0x20 set, giving 0xfffffc20, so the defaults constructor
    // supplies false for that flag.
    if (mask0 == 0xfffffc00.toInt()) {
      return VehicleStatusResponse(
        message = message,
        vehicle = vehicle,
        actionDocumentVerificationRequired = actionDocumentVerificationRequired,
        actionOpenWallet = actionOpenWallet as Boolean,
        actionOpenPaymentMethod = actionOpenPaymentMethod as Boolean,
        actionSaveCard = actionSaveCard as Boolean,
        isAvailable = isAvailable,
        userVerificationId = userVerificationId,
        selectedPaymentMethod = selectedPaymentMethod,
        action = action
      )
    } else {
      // The parameter types must match the synthetic defaults constructor exactly. That means
      // primitive boolean for the three flags and boxed Boolean for the nullable ones, followed by
      // the mask int and the marker class.
      val localConstructor: Constructor<VehicleStatusResponse> =
          this.constructorRef ?:
          VehicleStatusResponse::class.java.getDeclaredConstructor(String::class.java,
          Vehicle::class.java, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
          String::class.java, SelectedPaymentMethod::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow property order, and the marker slot is passed null. Set mask bits make
      // the constructor use defaults for those positions.
      return localConstructor.newInstance(
          message,
          vehicle,
          actionDocumentVerificationRequired,
          actionOpenWallet,
          actionOpenPaymentMethod,
          actionSaveCard,
          isAvailable,
          userVerificationId,
          selectedPaymentMethod,
          action,
          mask0,
          null
      )
    }
  }

  public override fun toJson(  writer: JsonWriter,  value: VehicleStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all ten keys in declaration order. Whether null-valued keys appear depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("scooter")
    vehicleAdapter.toJson(writer, value.vehicle)
    writer.name("action_document_verification_required")
    nullableBooleanAdapter.toJson(writer, value.actionDocumentVerificationRequired)
    writer.name("action_open_wallet")
    booleanAdapter.toJson(writer, value.actionOpenWallet)
    writer.name("action_open_payment_method")
    booleanAdapter.toJson(writer, value.actionOpenPaymentMethod)
    writer.name("action_save_card")
    booleanAdapter.toJson(writer, value.actionSaveCard)
    writer.name("is_available")
    nullableBooleanAdapter.toJson(writer, value.isAvailable)
    writer.name("user_verification_id")
    stringAdapter.toJson(writer, value.userVerificationId)
    writer.name("selected_payment_method")
    selectedPaymentMethodAdapter.toJson(writer, value.selectedPaymentMethod)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("VehicleStatusResponse").append(')') }
}
