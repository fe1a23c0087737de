/*
 * Converts EmailTypeData to and from a JSON object with one required email string, handing the
 * string itself to an adapter taken from the Moshi instance passed in.
 */
package tormevan.rider.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

class EmailTypeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailTypeData>() {
  /**
   * selectName matches key names against these options by index, so email gives 0 and any other
   * key gives -1.
   */
  private val options: Options = Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun toString(): String = "GeneratedJsonAdapter(EmailTypeData)"

  /**
   * Unknown keys are skipped, and if email repeats, the last value wins. An explicit null and a
   * missing email both end in a thrown error, so a result is never built without an email.
   */
  override fun fromJson(reader: JsonReader): EmailTypeData? {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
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
    return EmailTypeData(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EmailTypeData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
