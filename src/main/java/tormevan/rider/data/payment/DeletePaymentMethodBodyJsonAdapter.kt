/*
 * Serializes DeletePaymentMethodBody as a JSON object with two string fields, payment_method_id
 * and flow. One String adapter from Moshi serves both fields, in both directions. The two names
 * map to option indices 0 and 1 in the order they are listed. Fields may arrive in any order, and
 * a repeated key overwrites the earlier value.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.Util2

import com.squareup.moshi.JsonReader.Options

internal class DeletePaymentMethodBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeletePaymentMethodBody>() {
  /**
   * Reordering these names changes the indices that the when branches in fromJson rely on.
   */
  private val options: Options = Options.of("payment_method_id", "flow")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "paymentMethodId")
  
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DeletePaymentMethodBody").append(')')
    }

  override fun fromJson(reader: JsonReader): DeletePaymentMethodBody {
    var paymentMethodId: String? = null
    var controlFlow: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentMethodId = stringAdapter.fromJson(reader) ?: throw
            Util2.unexpectedNull("paymentMethodId", "payment_method_id", reader)
        1 -> controlFlow = stringAdapter.fromJson(reader) ?: throw
            Util2.unexpectedNull("controlFlow", "flow", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields must have been seen with non-null values; payment_method_id is checked first, so
    // it is reported when both are missing.
    return DeletePaymentMethodBody(
        paymentMethodId = paymentMethodId ?: throw Util2.missingProperty("paymentMethodId",
            "payment_method_id", reader),
        controlFlow = controlFlow ?: throw Util2.missingProperty("controlFlow", "flow", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: DeletePaymentMethodBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method_id")
    stringAdapter.toJson(writer, value.paymentMethodId)
    writer.name("flow")
    stringAdapter.toJson(writer, value.controlFlow)
    writer.endObject()
  }
}
