/*
 * Maps CorporateMethod to and from a JSON object with three required string keys: title, action
 * and icon. One non-null string adapter from the given Moshi serves all three keys in both
 * directions. fromJson fills three local variables while scanning, so the keys may come in any
 * order, and builds the object only after the closing brace. toJson writes them back in the order
 * title, action, icon.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class CorporateMethodJsonAdapter(moshi: Moshi) : JsonAdapter<CorporateMethod>() {
                /**
                 * The indices 0, 1 and 2 returned by selectName follow this order and select the
                 * matching when branch.
                 */
                private val options: Options = Options.of(
                                "title",
                                "action",
                                "icon",
                )

                /**
                 * Requested with the name title but reused for action and icon, which works
                 * because all three are plain non-null strings.
                 */
                private val stringAdapter: JsonAdapter<String> =
                                moshi.adapter(
                                                String::class.java,
                                                emptySet(),
                                                "title",
                                )

                override fun toString(): String = a_2.s(37, "GeneratedJsonAdapter(CorporateMethod)")

                override fun fromJson(reader: JsonReader): CorporateMethod {
                                reader.beginObject()

                                var title: String? = null
                                var action: String? = null
                                var icon: String? = null
                                while (reader.hasNext()) {
                                                when (reader.selectName(options)) {
                                                                -1 -> {
                                                                                // Keys outside the three known ones are skipped with
                                                                                // their values.
                                                                                reader.skipName()
                                                                                reader.skipValue()
                                                                }

                                                                0 -> {
                                                                                // A JSON null throws unexpectedNull at once, while a
                                                                                // missing key is detected only after the loop.
                                                                                title = stringAdapter.fromJson(reader)
                                                                                                ?: throw Util.unexpectedNull(
                                                                                                                "title",
                                                                                                                "title",
                                                                                                                reader,
                                                                                                )
                                                                }

                                                                1 -> {
                                                                                // Same rule as title: a null value is an error, and
                                                                                // a repeated key overwrites the earlier one.
                                                                                action = stringAdapter.fromJson(reader)
                                                                                                ?: throw Util.unexpectedNull(
                                                                                                                "action",
                                                                                                                "action",
                                                                                                                reader,
                                                                                                )
                                                                }

                                                                2 -> {
                                                                                // Same null rule for icon.
                                                                                icon = stringAdapter.fromJson(reader)
                                                                                                ?: throw Util.unexpectedNull(
                                                                                                                "icon",
                                                                                                                "icon",
                                                                                                                reader,
                                                                                                )
                                                                }
                                                }
                                }
                                reader.endObject()
                                // The arguments are checked in the order title, action, icon, so
                                // if several keys are missing only the first is reported through
                                // missingProperty.
                                return CorporateMethod(
                                                title = title ?: throw Util.missingProperty("title", "title", reader),
                                                action = action ?: throw Util.missingProperty("action", "action", reader),
                                                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                                )
                }

                /**
                 * A null value throws; wrap with nullSafe() to write null instead.
                 */
                override fun toJson(writer: JsonWriter, value: CorporateMethod?) {
                                if (value == null) {
                                                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                                }
                                writer.beginObject()
                                writer.name("title")
                                stringAdapter.toJson(writer, value.title)

                                writer.name("action")
                                stringAdapter.toJson(writer, value.action)

                                writer.name("icon")
                                stringAdapter.toJson(writer, value.icon)

                                writer.endObject()
                }
}
