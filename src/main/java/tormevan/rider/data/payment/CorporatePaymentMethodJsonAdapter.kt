/*
 * Reads and writes CorporatePaymentMethod as a JSON object with two required string keys, id and
 * title, sharing one string adapter from the given Moshi. fromJson scans the keys in any order,
 * skips unknown ones, and builds the object with a direct constructor call once the object is
 * closed. toJson writes id and then title.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class CorporatePaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<CorporatePaymentMethod>() {
                /**
                 * selectName returns 0 for id and 1 for title, matching the branches below.
                 */
                private val options: Options = Options.of("id", "title")

                /**
                 * Requested with the name id but also used for title, since both are non-null
                 * strings.
                 */
                private val stringAdapter: JsonAdapter<String> =
                                moshi.adapter(
                                                String::class.java,
                                                emptySet(),
                                                "id",
                                )

                override fun toString(): String = a_2.s(44, "GeneratedJsonAdapter(CorporatePaymentMethod)")

                override fun fromJson(reader: JsonReader): CorporatePaymentMethod {
                                reader.beginObject()

                                var id: String? = null
                                var title: String? = null
                                while (reader.hasNext()) {
                                                when (reader.selectName(options)) {
                                                                -1 -> {
                                                                                // Unrecognized keys and their values are discarded.
                                                                                reader.skipName()
                                                                                reader.skipValue()
                                                                }

                                                                0 -> {
                                                                                // A JSON null for id throws immediately; an absent
                                                                                // id is reported only after the loop.
                                                                                id = stringAdapter.fromJson(reader)
                                                                                                ?: throw Util.unexpectedNull(
                                                                                                                "id",
                                                                                                                "id",
                                                                                                                reader,
                                                                                                )
                                                                }

                                                                1 -> {
                                                                                // A null title is likewise rejected at once, and a
                                                                                // duplicate title key overwrites the earlier one.
                                                                                title = stringAdapter.fromJson(reader)
                                                                                                ?: throw Util.unexpectedNull(
                                                                                                                "title",
                                                                                                                "title",
                                                                                                                reader,
                                                                                                )
                                                                }
                                                }
                                }
                                reader.endObject()
                                // id is checked before title, so when both are missing the error
                                // names id.
                                return CorporatePaymentMethod(
                                                id = id ?: throw Util.missingProperty("id", "id", reader),
                                                title = title ?: throw Util.missingProperty("title", "title", reader),
                                )
                }

                /**
                 * Rejects a null value rather than writing JSON null; nullSafe() must wrap this
                 * adapter for nullable output.
                 */
                override fun toJson(writer: JsonWriter, value: CorporatePaymentMethod?) {
                                if (value == null) {
                                                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                                }
                                writer.beginObject()
                                writer.name("id")
                                stringAdapter.toJson(writer, value.id)

                                writer.name("title")
                                stringAdapter.toJson(writer, value.title)

                                writer.endObject()
                }
}
