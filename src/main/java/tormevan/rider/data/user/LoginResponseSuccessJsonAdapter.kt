/*
 * Maps a JSON object to LoginResponseSuccess and back with Moshi, handling one required string
 * key, "token". fromJson skips unrecognized keys and builds the object only after the closing
 * brace, and toJson writes the key back.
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
 * [JsonAdapter] for [LoginResponseSuccess].
 */
class LoginResponseSuccessJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginResponseSuccess>() {
  private val options: Options = Options.of("token")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, EmptySet, "token")

  /**
   * Capacity 42 is the exact length of the result: 21 characters of prefix, 20 for the class name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("LoginResponseSuccess").append(')')
  }

  override fun fromJson(reader: JsonReader): LoginResponseSuccess {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for token fails here, while a missing token fails only after endObject, so
        // the two cases raise different errors; a repeated key keeps its last value.
        0 -> token =
            stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("token", "token", reader)
      }
    }
    reader.endObject()
    return LoginResponseSuccess(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginResponseSuccess?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
