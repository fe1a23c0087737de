/*
 * Reads and writes PaymentMethodArgs as a JSON object keyed by its five property names. fromJson
 * fills local variables key by key and skips unknown keys. For each optional property it sees, it
 * clears one bit of mask0; controlFlow has no bit because it has no default and must be present
 * and non-null. If every optional property was seen, it calls the constructor directly. Otherwise
 * it uses a cached reflective constructor that takes the mask, so Kotlin fills the missing
 * properties with their defaults. toJson writes all five properties in declaration order.
 */
package tormevan.app.ui.screens.paymentmethod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentMethodArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentMethodArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("controlFlow", "amount", "closeButton",
      "afterSuccessPopUp", "selectCorporate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "controlFlow")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "amount")

  /**
   * One adapter serves closeButton, afterSuccessPopUp and selectCorporate alike.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "closeButton")

  @Volatile
  private var constructorRef: Constructor<PaymentMethodArgs>? = null

  override fun fromJson(reader: JsonReader): PaymentMethodArgs {
    var controlFlow: String? = null
    var amount: Long? = null
    // These are nullable so they can be passed boxed to the reflective constructor; the false
    // value is replaced by the default whenever its mask bit stays set.
    var closeButton: Boolean? = false
    var afterSuccessPopUp: Boolean? = false
    var selectCorporate: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here instead of storing null, since controlFlow is non-nullable; a
        // repeated key overwrites the earlier value.
        0 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow",
            "controlFlow", reader)
        1 -> {
          // Bit 1 is cleared even for an explicit null amount, which then counts as supplied.
          amount = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          closeButton = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closeButton",
              "closeButton", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          afterSuccessPopUp = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("afterSuccessPopUp", "afterSuccessPopUp", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          selectCorporate = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("selectCorporate", "selectCorporate", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 means bits 1 to 4 are all cleared. Example: JSON holding only controlFlow and
    // amount leaves 0xfffffffd, which fails this test. The reflective path then runs, and bits 2
    // to 4 give closeButton, afterSuccessPopUp and selectCorporate their false defaults.
    return if (mask0 == 0xffffffe1.toInt()) {
      PaymentMethodArgs(
        controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
        amount = amount,
        closeButton = closeButton as Boolean,
        afterSuccessPopUp = afterSuccessPopUp as Boolean,
        selectCorporate = selectCorporate as Boolean
      )
    } else {
      // The parameter types must match the properties in order, followed by the Int mask and the
      // marker, or the lookup fails; once found, the constructor is stored in the volatile field.
      val localConstructor: Constructor<PaymentMethodArgs> = this.constructorRef ?:
          PaymentMethodArgs::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // controlFlow is checked here as well, because it may still be absent; a missing key throws
      // instead of reaching the constructor.
      localConstructor.newInstance(
          controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
          amount,
          closeButton,
          afterSuccessPopUp,
          selectCorporate,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; callers that need JSON null wrap the adapter with nullSafe(). Whether a
   * null amount is emitted depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentMethodArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlFlow")
    stringAdapter.toJson(writer, value_.controlFlow)
    writer.name("amount")
    longAdapter.toJson(writer, value_.amount)
    writer.name("closeButton")
    booleanAdapter.toJson(writer, value_.closeButton)
    writer.name("afterSuccessPopUp")
    booleanAdapter.toJson(writer, value_.afterSuccessPopUp)
    writer.name("selectCorporate")
    booleanAdapter.toJson(writer, value_.selectCorporate)
    writer.endObject()
  }

  /**
   * 39 is the length of GeneratedJsonAdapter(PaymentMethodArgs): 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PaymentMethodArgs").append(')') }
}
