/*
 * Reads and writes DeleteCorporateAccountResponse as a JSON object whose only field is message,
 * using a String adapter taken from Moshi at construction. Names other than message are skipped
 * along with their values, so extra fields in the input do not stop parsing.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.Util2

import com.squareup.moshi.JsonReader.Options

internal class DeleteCorporateAccountResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeleteCorporateAccountResponse>() {
  private val options: Options = Options.of("message")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")
  
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DeleteCorporateAccountResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): DeleteCorporateAccountResponse {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null message and a missing message both throw, but from different Util2 helpers, so
          // callers can tell which case occurred.
          message = messageAdapter.fromJson(reader) ?: throw
              Util2.unexpectedNull("message", "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteCorporateAccountResponse(
        message = message ?: throw Util2.missingProperty("message", "message", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: DeleteCorporateAccountResponse?) {
    // Null values are rejected here; wrapping the adapter with nullSafe lets null pass through as
    // JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
