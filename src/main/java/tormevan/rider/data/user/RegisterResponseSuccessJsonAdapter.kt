/*
 * Reads and writes RegisterResponseSuccess as a JSON object with one required "token" string via
 * Moshi. fromJson ignores unknown keys and creates the object after the closing brace, and toJson
 * always emits the token key.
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
 * [JsonAdapter] for [RegisterResponseSuccess].
 */
class RegisterResponseSuccessJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegisterResponseSuccess>() {
  private val options: Options = Options.of("token")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, EmptySet, "token")

  /**
   * 45 matches the length of the output: 21 prefix characters, 23 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("RegisterResponseSuccess").append(')')
  }

  override fun fromJson(reader: JsonReader): RegisterResponseSuccess {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws right away, a missing token throws at construction below, and a
        // duplicated key keeps the last value read.
        0 -> token =
            stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("token", "token", reader)
      }
    }
    reader.endObject()
    return RegisterResponseSuccess(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterResponseSuccess?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
