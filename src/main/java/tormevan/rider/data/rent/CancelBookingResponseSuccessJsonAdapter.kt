/*
 * Reads and writes CancelBookingResponseSuccess as a JSON object with the single key "replace_me".
 * When the key is missing, the Kotlin default is applied through a reflective constructor. An
 * explicit null value throws instead.
 */
package tormevan.rider.data.rent

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

class CancelBookingResponseSuccessJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancelBookingResponseSuccess>() {
  private val options: Options = Options.of("replace_me")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "replaceMe")

  @Volatile
  private var constructorRef: Constructor<CancelBookingResponseSuccess>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${CancelBookingResponseSuccess::class.java.simpleName})"

  override fun fromJson(reader: JsonReader): CancelBookingResponseSuccess? {
    reader.beginObject()
    var replaceMe: String? = null
    // Bit 0 stays set until "replace_me" is read, marking the parameter as defaulted, so
    // 0xfffffffe means the key was present.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          replaceMe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replaceMe",
              "replace_me", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With the key present, the plain constructor is used, and the cast cannot fail because a null
    // would already have thrown. With the key absent, the mask stays -1 and replaceMe is passed as
    // null, which the defaults-aware constructor replaces with its default.
    return if (mask0 == 0xfffffffe.toInt()) {
      CancelBookingResponseSuccess(
          replaceMe = replaceMe as kotlin.String
      )
    } else {
      // Cached after the first lookup of the Kotlin defaults constructor, which takes the mask and
      // a trailing marker argument.
      val localConstructor: Constructor<CancelBookingResponseSuccess> = this.constructorRef ?:
          CancelBookingResponseSuccess::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      localConstructor.newInstance(
          replaceMe,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CancelBookingResponseSuccess?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("replace_me")
    stringAdapter.toJson(writer, value.replaceMe)
    writer.endObject()
  }
}
