/*
 * Maps TaxiClassesResponseError to and from a JSON object with message_title and message keys,
 * both read and written through one nullable string adapter. Both fields have defaults, so
 * fromJson records each key it sees in a bit mask. It picks the direct constructor only when both
 * keys appeared.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class TaxiClassesResponseErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaxiClassesResponseError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_title", "message")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  /**
   * Holds the defaults constructor after its first reflective lookup, so later calls skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<TaxiClassesResponseError>? = null

  override fun fromJson(reader: JsonReader): TaxiClassesResponseError {
    var title: String? = null
    var message: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          // Bit 0 is title; an explicit JSON null still clears it, so the value stays null either
          // way.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are cleared; an empty object {} keeps mask at -1 and reaches
    // the else branch, where both fields take their null defaults.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TaxiClassesResponseError(
          title = title,
          message = message
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TaxiClassesResponseError> = this.constructorRef ?:
          TaxiClassesResponseError::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          title,
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TaxiClassesResponseError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * 46 is 21 + 24 + 1 characters, the exact length of the built string.
   */
  override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TaxiClassesResponseError").append(')')
      }
}
