/*
 * Moshi adapter that converts BookVehicleResponseError to and from a JSON object. Since all ten
 * parameters have defaults, fromJson clears one mask bit per key it sees and checks no key as
 * required. When all ten keys are present, the plain constructor is used. Otherwise a cached
 * reflective constructor receives the mask and fills the defaults for keys still marked absent.
 * toJson writes all ten keys in a fixed order.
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
import tormevan.rider.data.user.Fleet
import tormevan.rider.data.vehicle.SelectedPaymentMethod

@java.lang.SuppressWarnings("nullness")
class BookVehicleResponseErrorJsonAdapter(
      moshi: Moshi
) : JsonAdapter<BookVehicleResponseError>() {
  /**
   * Each key's index here is both its when branch in fromJson and the mask bit it clears:
   * "message" is bit 0 and "rental_fleets" is bit 9.
   */
  private val options: Options = Options.of("message",
      "action_open_wallet", "action_save_card", "action_open_payment_method",
      "action_document_verification_required", "user_verification_id", "error",
      "selected_payment_method", "action", "rental_fleets")

  /**
   * One adapter serves all four String properties: message, user_verification_id, error and
   * action.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Uses the primitive boolean class, so the three action_ flags go through a null check when
   * read.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "actionOpenWallet")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "actionDocumentVerificationRequired")

  private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod?> =
      moshi.adapter(SelectedPaymentMethod::class.java, emptySet(), "selectedPaymentMethod")

  private val rentalFleetsAdapter: JsonAdapter<List<Fleet>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Fleet::class.java), emptySet(),
      "rentalFleets")

  /**
   * Holds the synthetic defaults constructor, looked up on first use and reused by later calls.
   */
  @Volatile
  private var constructorRef: Constructor<BookVehicleResponseError>? = null

  override fun fromJson(reader: JsonReader): BookVehicleResponseError {
    var result0: BookVehicleResponseError? = null
    reader.beginObject()
    // These three start as false, not null, so a missing key still passes a non-null value into
    // the constructor's primitive boolean parameters. The constructor then replaces it with the
    // default, because the bit stays set.
    var actionOpenWallet0: Boolean? = false
    var actionSaveCard0: Boolean? = false
    var actionOpenPaymentMethod0: Boolean? = false
    var actionDocumentVerificationRequired0: Boolean? = null
    var userVerificationId0: String? = null
    var error0: String? = null
    var selectedPaymentMethod0: SelectedPaymentMethod? = null
    var action0: String? = null
    var rentalFleets0: List<Fleet>? = null
    var message0: String? = null
    // Bits 0 to 9 track the ten keys, and a set bit means absent. For example, a body with only
    // "message" and "error" clears bits 0 and 6, giving 0xFFFFFFBE.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message0 = stringAdapter.fromJson(reader)
          // $mask is inv'ed because a set bit means absent
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          // A JSON null for a flag throws instead of falling back to false. Only a missing key
          // gets the default.
          actionOpenWallet0 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionOpenWallet",
              "action_open_wallet", reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          actionSaveCard0 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionSaveCard",
              "action_save_card", reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          actionOpenPaymentMethod0 = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("actionOpenPaymentMethod", "action_open_payment_method", reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          // This key may hold null. Its bit is cleared anyway, recording it as present.
          actionDocumentVerificationRequired0 = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          userVerificationId0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          error0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          selectedPaymentMethod0 = selectedPaymentMethodAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          action0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          rentalFleets0 = rentalFleetsAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is -1 with its low ten bits cleared, so every key was read. The !! calls cannot
    // fail, because these vars start as false and only take non-null values.
    if (mask0 == 0xFFFFFC00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result0 = BookVehicleResponseError(
          message0,
          actionOpenWallet0!!,
          actionSaveCard0!!,
          actionOpenPaymentMethod0!!,
          actionDocumentVerificationRequired0,
          userVerificationId0,
          error0,
          selectedPaymentMethod0,
          action0,
          rentalFleets0)
    } else {
      // The parameters are the ten properties in declaration order, then the int mask and a marker
      // argument.
      val localConstructor: Constructor<BookVehicleResponseError> = this.constructorRef ?:
          BookVehicleResponseError::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, SelectedPaymentMethod::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
        this.constructorRef = it
      }
      // Each property whose bit is still set is replaced by its declared default, so the false or
      // null passed for it is ignored.
      result0 = localConstructor.newInstance(
          message0,
          actionOpenWallet0,
          actionSaveCard0,
          actionOpenPaymentMethod0,
          actionDocumentVerificationRequired0,
          userVerificationId0,
          error0,
          selectedPaymentMethod0,
          action0,
          rentalFleets0,
          mask0,
          null)
    }
    return result0
  }

  /**
   * Writes all ten keys even if the value was read from a body that had fewer. A null top-level
   * value is rejected.
   */
  override fun toJson(writer: JsonWriter, value: BookVehicleResponseError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("action_open_wallet")
    booleanAdapter.toJson(writer, value.actionOpenWallet)
    writer.name("action_save_card")
    booleanAdapter.toJson(writer, value.actionSaveCard)
    writer.name("action_open_payment_method")
    booleanAdapter.toJson(writer, value.actionOpenPaymentMethod)
    writer.name("action_document_verification_required")
    nullableBooleanAdapter.toJson(writer, value.actionDocumentVerificationRequired)
    writer.name("user_verification_id")
    stringAdapter.toJson(writer, value.userVerificationId)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.name("selected_payment_method")
    selectedPaymentMethodAdapter.toJson(writer, value.selectedPaymentMethod)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("rental_fleets")
    rentalFleetsAdapter.toJson(writer, value.rentalFleets)
    writer.endObject()
  }

  /**
   * The capacity of 46 is the exact output length: a 21-character prefix, the 24-character class
   * name and ')'.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("BookVehicleResponseError").append(')') }
}
