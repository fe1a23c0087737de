/*
 * Converts PaymentCardAddedArgs to and from a JSON object with one optional string key,
 * onDismissPopUpTo. fromJson records in a bitmask whether that key was read, then either calls the
 * normal constructor or, when the key was absent, calls through reflection the constructor that
 * lets Kotlin apply the default. That reflective constructor is looked up once and kept in
 * constructorRef. toJson writes the single property back out.
 */
package tormevan.app.ui.screens.paymentcardadded

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentCardAddedArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentCardAddedArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("onDismissPopUpTo")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "onDismissPopUpTo")

  @Volatile
  private var constructorRef: Constructor<PaymentCardAddedArgs>? = null

  override fun fromJson(reader: JsonReader): PaymentCardAddedArgs {
    var onDismissPopUpTo: String? = null
    // All bits start set; bit 0 is cleared once onDismissPopUpTo is read, even when its JSON value
    // is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          onDismissPopUpTo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so the value was supplied and no default is needed.
    return if (mask0 == 0xfffffffe.toInt()) {
      PaymentCardAddedArgs(
        onDismissPopUpTo = onDismissPopUpTo
      )
    } else {
      // The trailing Int is the mask, where a set bit tells Kotlin to use that parameter's
      // default; the marker argument is always passed as null.
      val localConstructor: Constructor<PaymentCardAddedArgs> = this.constructorRef ?:
          PaymentCardAddedArgs::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          onDismissPopUpTo,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaymentCardAddedArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onDismissPopUpTo")
    stringAdapter.toJson(writer, value_.onDismissPopUpTo)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact length of GeneratedJsonAdapter(PaymentCardAddedArgs): 21 + 20 + 1
   * characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PaymentCardAddedArgs").append(')') }
}
