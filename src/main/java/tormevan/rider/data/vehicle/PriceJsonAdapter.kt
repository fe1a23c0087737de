/*
 * Converts Price, a pair of required title and info strings, to and from a JSON object, reusing a
 * single string adapter for both fields. Neither property has a default, so fromJson calls the
 * constructor directly with no mask or reflection.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

public class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    private val options: Options = Options.of("title", "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = a_2.s(27, "GeneratedJsonAdapter(Price)")

    override fun fromJson(reader: JsonReader): Price {
        var title: String? = null
        var info: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for either field throws at once; an absent key is only
                    // detected after the object ends.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
                }
            }
        }
        reader.endObject()
        // Unknown keys were skipped above; if a key repeats, the last value read is the one kept.
        return Price(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            info = info ?: throw Util.missingProperty("info", "info", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Price?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Always writes both keys, title first.
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("info")
        stringAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
