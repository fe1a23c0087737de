/*
 * Reads and writes SaveCorporateAccountResponse as a JSON object with a single required message
 * key; any other key is skipped when reading.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util2

@Suppress("DEPRECATION")
public class SaveCorporateAccountResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaveCorporateAccountResponse>() {
  private val options: Options = Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  /**
   * message has no default, so the constructor is called directly without a mask: a JSON null
   * throws unexpectedNull and an absent key throws missingProperty.
   */
  public override fun fromJson(reader: JsonReader): SaveCorporateAccountResponse {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If message appears more than once, the last value wins.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util2.unexpectedNull("message",
            "message", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SaveCorporateAccountResponse(
        message = message ?: throw Util2.missingProperty("message", "message", reader),
    )
  }

  /**
   * A null value throws NullPointerException; wrap the adapter in nullSafe() to write null.
   */
  public override fun toJson(writer: JsonWriter, value: SaveCorporateAccountResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SaveCorporateAccountResponse)"
}
