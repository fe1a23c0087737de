/*
 * Converts VerifySmsCodeResponse to and from a one-key JSON object. It reads and writes
 * phone_token through a String adapter obtained from Moshi and skips any other key.
 */
package tormevan.rider.data.user

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

@Suppress("unused", "CanBePrimaryConstructorProperty", "RedundantSuppression")
class VerifySmsCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifySmsCodeResponse>() {
  private val options: Options = Options.of("phone_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneToken")

  /**
   * If phone_token repeats, the last value wins. A JSON null throws at once, while a missing key
   * throws only after endObject.
   */
  public override fun fromJson(reader: JsonReader): VerifySmsCodeResponse {
    var phoneToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phoneToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("phoneToken", "phone_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerifySmsCodeResponse(
        phoneToken = phoneToken ?: throw Util.missingProperty("phoneToken", "phone_token",
            reader)
    )
  }

  /**
   * A null value is refused; wrap this adapter with nullSafe() to write null.
   */
  public override fun toJson(writer: JsonWriter, value_: VerifySmsCodeResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_token")
    stringAdapter.toJson(writer, value_.phoneToken)
    writer.endObject()
  }

  /**
   * The capacity of 43 matches the label's length: 21 prefix characters, 21 for the class name and
   * 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("VerifySmsCodeResponse").append(')') }
}
