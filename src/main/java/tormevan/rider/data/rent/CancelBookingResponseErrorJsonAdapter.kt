/*
 * Reads and writes CancelBookingResponseError as a JSON object with optional "message" and "error"
 * strings, both handled by one shared String adapter. fromJson records which keys appeared in a
 * bit mask. It then picks the plain constructor or the defaults-aware one from that mask.
 */
package tormevan.rider.data.rent

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

class CancelBookingResponseErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancelBookingResponseError>() {
  private val options: Options = Options.of("message", "error")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<CancelBookingResponseError>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${CancelBookingResponseError::class.java.simpleName})"

  override fun fromJson(reader: JsonReader): CancelBookingResponseError? {
    reader.beginObject()
    var message: String? = null
    var error: String? = null
    // Every bit starts set, meaning use the default. Reading "message" clears bit 0 and reading
    // "error" clears bit 1, even when the value is JSON null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          error = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are seen, the mask is 0xfffffffc and the plain constructor is used. With only
    // "message" present the mask is 0xfffffffe, so the reflective path runs and Kotlin fills error
    // from its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      CancelBookingResponseError(
          message = message,
          error = error
      )
    } else {
      // The constructor is looked up once and then cached; concurrent first calls at worst repeat
      // the lookup.
      val localConstructor: Constructor<CancelBookingResponseError> = this.constructorRef ?:
          CancelBookingResponseError::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          message,
          error,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CancelBookingResponseError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
