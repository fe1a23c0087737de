/*
 * Converts AddPaymentCardArgs to and from JSON, sharing one nullable string adapter between
 * onDismissPopUpTo and message and using a non-null one for controlFlow. fromJson accepts names in
 * any order, clears mask bits 0 and 1 as the two optional fields appear, and rejects a null or
 * missing controlFlow. With both optional fields present the plain constructor runs. Otherwise a
 * cached reflective lookup of the defaults-aware constructor fills in the rest.
 */
package tormevan.app.ui.screens.paymentaddcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class AddPaymentCardArgsJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddPaymentCardArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("onDismissPopUpTo", "message",
      "controlFlow")

  /**
   * Used for both optional fields, since they have the same type and nullability.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "onDismissPopUpTo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "controlFlow")

  @Volatile
  private var constructorRef: Constructor<AddPaymentCardArgs>? = null

  override fun fromJson(reader: JsonReader): AddPaymentCardArgs {
    var onDismissPopUpTo: String? = null
    var message: String? = null
    var controlFlow: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          onDismissPopUpTo = nullableStringAdapter.fromJson(reader)
          // A present field clears its bit even when its value is JSON null. Both defaults are
          // null, so the result is the same either way.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // controlFlow has no default and sets no bit. A null value throws unexpectedNull here,
          // and an absent one throws missingProperty after the loop.
          controlFlow = stringAdapter.fromJson(reader) ?: throw unexpectedNull("controlFlow",
              "controlFlow", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared: both optional fields appeared, so no defaults
    // are needed.
    return if (mask0 == 0xfffffffc.toInt()) {
      AddPaymentCardArgs(
          onDismissPopUpTo = onDismissPopUpTo,
          message = message,
          controlFlow = controlFlow ?: throw missingProperty("controlFlow", "controlFlow", reader)
      )
    } else {
      // Example: JSON holding only controlFlow leaves the mask at -1 with bits 0 and 1 set, so
      // both optional fields take their null defaults. The constructor is looked up once and kept
      // in constructorRef.
      val localConstructor: Constructor<AddPaymentCardArgs> =
          this.constructorRef ?:
          AddPaymentCardArgs::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          onDismissPopUpTo,
          message,
          controlFlow ?: throw missingProperty("controlFlow", "controlFlow", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes the three fields in declaration order, using the shared nullable adapter for both
   * optional ones.
   */
  override fun toJson(writer: JsonWriter, value_: AddPaymentCardArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onDismissPopUpTo")
    nullableStringAdapter.toJson(writer, value_.onDismissPopUpTo)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("controlFlow")
    stringAdapter.toJson(writer, value_.controlFlow)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AddPaymentCardArgs").append(')')
    }
}
