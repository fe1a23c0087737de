/*
 * Maps ControlFlow to and from a JSON object whose keys type, icon_url and title_key differ in
 * spelling from two of the property names. fromJson reads the keys in any order, ignores unknown
 * ones, and requires all three as non-null strings. toJson writes them back in a fixed order under
 * the JSON names.
 */
package tormevan.rider.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class ControlFlowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ControlFlow>() {

    /**
     * The option order fixes the selectName indices: 0 is type, 1 is icon_url, 2 is title_key.
     */
    val options: Options = Options.of("type", "icon_url", "title_key")

    /**
     * One string adapter serves all three fields.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): ControlFlow? {
        var type: String? = null
        var iconUrl: String? = null
        var localizationKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Errors give both the property name and the JSON key, for example iconUrl and
                // icon_url, so messages point to the JSON spelling.
                1 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                2 -> localizationKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizationKey", "title_key", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in the order type, iconUrl, localizationKey, so when several keys are
        // missing, only the first of them in that order is reported.
        return ControlFlow(type = type ?: throw Util.missingProperty("type", "type", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
            localizationKey = localizationKey
                ?: throw Util.missingProperty("localizationKey", "title_key", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ControlFlow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        // Writes under title_key, not localizationKey, so the output reads back through fromJson.
        writer.name("title_key")
        stringAdapter.toJson(writer, value_.localizationKey)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(33, "GeneratedJsonAdapter(ControlFlow)")
}
