/*
 * Converts between a JSON object and PaymentIntentResponse through Moshi, where "secret" is the
 * only field it reads or writes. fromJson walks the object's names, reads "secret" as a non-null
 * string and skips every other name along with its value. toJson writes that one field back.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

internal class PaymentIntentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentIntentResponse>() {

    private val options: Options = Options.of("secret")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "secret")

    override fun fromJson(reader: JsonReader): PaymentIntentResponse {
        var secret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for secret fails here with unexpectedNull. A key that
                // never appears fails later, at construction, with missingProperty.
                0 -> secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret", "secret", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PaymentIntentResponse(
            secret = secret ?: throw Util.missingProperty("secret", "secret", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentIntentResponse?) {
        // A null value is rejected outright, so nullable values need the adapter wrapped with
        // nullSafe.
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )

        writer.beginObject()
        writer.name("secret")
        stringAdapter.toJson(writer, value_.secret)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentIntentResponse)"
}
