/*
 * Reads and writes PromoCodeResponse as a JSON object with one required string, "message", using
 * Moshi. fromJson matches keys against the options table, skips the others and constructs the
 * result once the object closes, and toJson writes the key back.
 */
package tormevan.rider.data.user

import collections.EmptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options

/**
 * [JsonAdapter] for [PromoCodeResponse].
 */
class PromoCodeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PromoCodeResponse>() {
  private val options: Options = Options.of("message")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, EmptySet, "message")

  /**
   * 39 is the exact length of the result: 21 prefix characters, 17 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("PromoCodeResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PromoCodeResponse {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys need both calls: skipName consumes the name and skipValue consumes the
          // whole value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
        // A null value throws at once, while an absent key throws only at construction, after
        // endObject.
        0 -> message =
            stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("message", "message", reader)
      }
    }
    reader.endObject()
    return PromoCodeResponse(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PromoCodeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
