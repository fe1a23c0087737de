/*
 * Converts RequestSmsResponse to and from JSON with Moshi, and all four keys are optional.
 * fromJson tracks the keys it saw in a bit mask. If any key is missing, it calls Kotlin's
 * synthetic defaults constructor by reflection so the class defaults apply, and the timestamp is
 * then taken at decode time. The constructor found by reflection is cached in constructorRef.
 * toJson writes all four keys, so a value that is written and read back keeps its original
 * timestamp.
 */
package tormevan.rider.data.user

import collections.EmptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [RequestSmsResponse].
 */
class RequestSmsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RequestSmsResponse>() {
  private val options: Options = Options.of("left_seconds", "phone_token", "phone",
      "millisSinceBootTimestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, EmptySet,
      "leftSeconds")

  /**
   * This adapter is shared by phone_token and phone, which are both nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, EmptySet, "phoneToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, EmptySet,
      "millisSinceBootTimestamp")

  @Volatile
  private var constructorRef: Constructor<RequestSmsResponse>? = null

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("RequestSmsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): RequestSmsResponse {
    var leftSeconds: Int = 0
    var phoneToken: String? = null
    var phone: String? = null
    var millisSinceBootTimestamp: Long = 0L
    // Bits 0 to 3 stand for left_seconds, phone_token, phone and millisSinceBootTimestamp, and a
    // set bit means the default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          leftSeconds =
              intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("leftSeconds", "left_seconds", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          phoneToken = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          phone = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          millisSinceBootTimestamp =
              longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("millisSinceBootTimestamp",
              "millisSinceBootTimestamp", reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four bits are cleared. For {"left_seconds":30,"phone":"x"} the mask is
    // 0xfffffffa, with bits 1 and 3 still set, so phoneToken becomes null and the timestamp
    // becomes the current elapsedRealtime().
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RequestSmsResponse(
          leftSeconds = leftSeconds,
          phoneToken = phoneToken,
          phone = phone,
          millisSinceBootTimestamp = millisSinceBootTimestamp
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (DefaultConstructorMarker is the last parameter)
      val localConstructor: Constructor<RequestSmsResponse> = this.constructorRef ?:
          RequestSmsResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The argument order must match the getDeclaredConstructor types: the four properties, then
      // the mask, then null for the marker.
      localConstructor.newInstance(
          leftSeconds,
          phoneToken,
          phone,
          millisSinceBootTimestamp,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RequestSmsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("left_seconds")
    intAdapter.toJson(writer, value_.leftSeconds)
    writer.name("phone_token")
    stringAdapter.toJson(writer, value_.phoneToken)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("millisSinceBootTimestamp")
    longAdapter.toJson(writer, value_.millisSinceBootTimestamp)
    writer.endObject()
  }
}
