/*
 * Reads and writes CorporateAccountsBody as a JSON object whose single key, flow, holds a required
 * string, using one string adapter from the given Moshi. Because the only property is required,
 * fromJson needs no bit mask or reflective constructor and always builds the object with a direct
 * constructor call.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class CorporateAccountsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CorporateAccountsBody>() {
                /**
                 * selectName returns 0 for flow and -1 for any other key.
                 */
                private val options: Options = Options.of("flow")

                private val stringAdapter: JsonAdapter<String> =
                                moshi.adapter(
                                                String::class.java,
                                                emptySet(),
                                                "controlFlow",
                                )

                override fun toString(): String = a_2.s(43, "GeneratedJsonAdapter(CorporateAccountsBody)")

                override fun fromJson(reader: JsonReader): CorporateAccountsBody {
                                reader.beginObject()

                                var controlFlow: String? = null
                                while (reader.hasNext()) {
                                                when (reader.selectName(options)) {
                                                                -1 -> {
                                                                                // Other keys are skipped together with their values,
                                                                                // so extra fields do not fail parsing.
                                                                                reader.skipName()
                                                                                reader.skipValue()
                                                                }

                                                                0 -> {
                                                                                // A JSON null throws here at once; a later duplicate
                                                                                // flow key overwrites an earlier one.
                                                                                controlFlow = stringAdapter.fromJson(reader)
                                                                                                ?: throw Util.unexpectedNull(
                                                                                                                "controlFlow",
                                                                                                                "flow",
                                                                                                                reader,
                                                                                                )
                                                                }
                                                }
                                }
                                reader.endObject()
                                // Reached only after the whole object is consumed; an absent flow
                                // key throws missingProperty instead of building the object.
                                return CorporateAccountsBody(
                                                controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "flow", reader),
                                )
                }

                /**
                 * Null values are rejected rather than written as JSON null; wrap this adapter
                 * with nullSafe() to allow them.
                 */
                override fun toJson(writer: JsonWriter, value: CorporateAccountsBody?) {
                                if (value == null) {
                                                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                                }
                                writer.beginObject()
                                writer.name("flow")
                                stringAdapter.toJson(writer, value.controlFlow)

                                writer.endObject()
                }
}
