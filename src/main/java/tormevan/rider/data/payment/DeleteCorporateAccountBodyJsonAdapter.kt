/*
 * Converts DeleteCorporateAccountBody to and from a JSON object with a single corporate_account_id
 * field. Reading walks the object's names and matches each against a precomputed option list. The
 * value goes to an Int adapter obtained from the Moshi instance at construction. Writing emits the
 * same single field through that adapter.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.Util2

import com.squareup.moshi.JsonReader.Options

internal class DeleteCorporateAccountBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeleteCorporateAccountBody>() {
  /**
   * Index 0 of this list is what selectName returns for corporate_account_id; any other name
   * yields -1.
   */
  private val options: Options = Options.of("corporate_account_id")

  private val corporateAccountIdAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "corporateAccountId")
  
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DeleteCorporateAccountBody").append(')')
    }

  override fun fromJson(reader: JsonReader): DeleteCorporateAccountBody {
    var corporateAccountId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, while an absent key fails later, when the object is
          // built.
          corporateAccountId = corporateAccountIdAdapter.fromJson(reader) ?:
              throw Util2.unexpectedNull("corporateAccountId", "corporate_account_id",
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
    return DeleteCorporateAccountBody(
        corporateAccountId = corporateAccountId ?:
            throw Util2.missingProperty("corporateAccountId", "corporate_account_id", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: DeleteCorporateAccountBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("corporate_account_id")
    corporateAccountIdAdapter.toJson(writer, value.corporateAccountId)
    writer.endObject()
  }
}
