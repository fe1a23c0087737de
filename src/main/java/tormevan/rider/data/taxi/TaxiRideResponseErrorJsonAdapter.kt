/*
 * Converts TaxiRideResponseError to and from JSON with the two keys message_title and message,
 * skipping any other key. Both properties have defaults, so fromJson records in mask0 which keys
 * appeared. It calls the plain constructor only when both keys did. Otherwise it passes the mask
 * to a reflectively found default-arguments constructor, which is cached after first use.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaxiRideResponseErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiRideResponseError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_title", "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "messageTitle")

  @Volatile
  private var cachedConstructor: Constructor<TaxiRideResponseError>? = null

  override fun fromJson(reader: JsonReader): TaxiRideResponseError {
    var result0: String? = null
    var result1: String? = null
    // Bit 0 stands for messageTitle and bit 1 for message; a bit still set tells the constructor
    // to use that property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          result1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0x1 and 0x2 cleared, meaning both keys were present. With only message
    // present, mask0 is -3 and messageTitle takes its default.
    if (mask0 == -4) {
      return TaxiRideResponseError(
          messageTitle = result0,
          message = result1
      )
    } else {
      val localConstructor: Constructor<TaxiRideResponseError> = this.cachedConstructor ?:
          TaxiRideResponseError::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it }
      return localConstructor.newInstance(
          result0,
          result1,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TaxiRideResponseError?) {
    // Nulls are refused here; writing a nullable value needs the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_title")
    nullableStringAdapter.toJson(writer, value_.messageTitle)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TaxiRideResponseError").append(')') }
}
