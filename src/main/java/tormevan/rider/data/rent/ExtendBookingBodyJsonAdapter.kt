/*
 * Converts ExtendBookingBody to and from a JSON object holding only "return_date". The field has
 * no default, so fromJson throws when the key is missing or its value is null. It ignores any
 * other key and keeps the last value if the key repeats. toJson always writes the key and rejects
 * a null body unless the adapter is wrapped with nullSafe().
 */
package tormevan.rider.data.rent

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

class ExtendBookingBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExtendBookingBody>() {
  private val options: Options = Options.of("return_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "returnDate")

  override fun toString(): String = "GeneratedJsonAdapter(${ExtendBookingBody::class.java.simpleName})"

  override fun fromJson(reader: JsonReader): ExtendBookingBody? {
    reader.beginObject()
    var returnDate: String? = null
    while (reader.hasNext()) {
      // Index 0 is "return_date"; -1 means a name outside options, whose value is skipped whole.
      when (reader.selectName(options)) {
        0 -> returnDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnDate",
            "return_date", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExtendBookingBody(
        returnDate = returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ExtendBookingBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("return_date")
    stringAdapter.toJson(writer, value.returnDate)
    writer.endObject()
  }
}
