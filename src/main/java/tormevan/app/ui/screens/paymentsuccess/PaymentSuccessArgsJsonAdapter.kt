/*
 * Maps PaymentSuccessArgs to and from a JSON object with two optional string keys, message and
 * onDismissPopUpTo, using one nullable String adapter for both. fromJson ignores unknown keys and
 * clears bit 0 or bit 1 of mask0 as each matching key is read. When both keys were read it calls
 * the direct constructor. Otherwise it uses a reflective constructor, cached in constructorRef, so
 * that Kotlin supplies defaults for the absent keys. toJson writes both keys in declaration order.
 */
package tormevan.app.ui.screens.paymentsuccess

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

class PaymentSuccessArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentSuccessArgs>() {
  private val options: Options = Options.of("message", "onDismissPopUpTo")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<PaymentSuccessArgs>? = null

  override fun fromJson(reader: JsonReader): PaymentSuccessArgs {
    var message: String? = null
    var onDismissPopUpTo: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          onDismissPopUpTo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 cleared. Example: an object holding only message leaves
    // 0xfffffffe, so the reflective constructor runs and onDismissPopUpTo takes its null default.
    return if (mask0 == 0xfffffffc.toInt()) {
      PaymentSuccessArgs(
        message = message,
        onDismissPopUpTo = onDismissPopUpTo
      )
    } else {
      val localConstructor: Constructor<PaymentSuccessArgs> = this.constructorRef ?:
          PaymentSuccessArgs::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          message,
          onDismissPopUpTo,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentSuccessArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("onDismissPopUpTo")
    stringAdapter.toJson(writer, value_.onDismissPopUpTo)
    writer.endObject()
  }

  /**
   * 40 matches the length of GeneratedJsonAdapter(PaymentSuccessArgs): 21 + 18 + 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PaymentSuccessArgs").append(')') }
}
