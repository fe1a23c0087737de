/*
 * Converts RefreshTokenResponse to and from a JSON object with one string key, token. fromJson
 * matches each key against a fixed option table, skips unknown keys, and fails on a null or
 * missing token. toJson writes that one field through the same string adapter.
 */
package tormevan.core.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

import org.bouncycastle.jcajce.provider.digest.a_2

public class RefreshTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RefreshTokenResponse>() {
  /**
   * selectName returns a key's position in this list, so 0 means token and -1 means any other key.
   */
  private val options: Options = Options.of("token")


  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "token")

  override fun fromJson(reader: JsonReader): RefreshTokenResponse {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, and a repeated token key keeps the last value read.
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no token key throws here instead of producing a response.
    return RefreshTokenResponse(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RefreshTokenResponse?) {
    // A null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = a_2.s(42,
      "GeneratedJsonAdapter(RefreshTokenResponse)")
}
