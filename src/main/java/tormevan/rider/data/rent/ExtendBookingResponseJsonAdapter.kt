/*
 * Converts ExtendBookingResponse to and from a JSON object with one required "message" string.
 * Reading throws when the key is absent or null, skips unknown keys and keeps the last of
 * duplicate ones. Writing emits only that key and throws on a null response.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

class ExtendBookingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExtendBookingResponse>() {
  private val options: Options = Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = "GeneratedJsonAdapter(${ExtendBookingResponse::class.java.simpleName})"

  override fun fromJson(reader: JsonReader): ExtendBookingResponse? {
    reader.beginObject()
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the missing-key check, so a successful parse leaves the
    // reader past the whole object.
    reader.endObject()
    return ExtendBookingResponse(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ExtendBookingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
