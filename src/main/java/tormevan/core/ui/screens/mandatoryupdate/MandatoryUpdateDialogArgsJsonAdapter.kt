/*
 * Converts MandatoryUpdateDialogArgs to and from a JSON object with one key, updateLink. fromJson
 * walks the object's names, keeps only updateLink, and skips every other key along with its value.
 * toJson writes the single field through the same string adapter.
 */
package tormevan.core.ui.screens.mandatoryupdate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class MandatoryUpdateDialogArgsJsonAdapter(moshi: Moshi) : JsonAdapter<MandatoryUpdateDialogArgs>() {

    /**
     * In selectName, index 0 matches updateLink and any unknown name yields -1.
     */
    val options: Options = Options.of("updateLink")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "updateLink")

    override fun fromJson(reader: JsonReader): MandatoryUpdateDialogArgs? {
        var updateLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for updateLink throws at once rather than being stored, and a
                // repeated key overwrites the earlier value.
                0 ->
                    updateLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateLink", "updateLink", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, updateLink is still null here and missingProperty is thrown,
        // so an empty object {} fails.
        return MandatoryUpdateDialogArgs(updateLink = updateLink ?: throw Util.missingProperty("updateLink", "updateLink", reader))
    }

    override fun toJson(writer: JsonWriter, value_: MandatoryUpdateDialogArgs?) {
        // A null value cannot be written; callers that need null output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updateLink")
        stringAdapter.toJson(writer, value_.updateLink)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(47, "GeneratedJsonAdapter(MandatoryUpdateDialogArgs)")
}
