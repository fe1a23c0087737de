/*
 * Converts CorporateAccountsArgs to and from a JSON object with one required string key,
 * controlFlow. fromJson matches each name against the options table, reads a match through the
 * String adapter, skips any other key, and builds the args only after the object is closed. toJson
 * writes the same key back and rejects a null args object.
 */
package tormevan.app.ui.screens.corporateaccounts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import Zb.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class CorporateAccountsArgsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CorporateAccountsArgs>() {

    /**
     * Index 0 in this table is what the when branch in fromJson matches, so the name and branch
     * number must stay paired.
     */
    private val options: Options = Options.of("controlFlow")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "controlFlow")

    override fun fromJson(reader: JsonReader): CorporateAccountsArgs {
        reader.beginObject()
        var controlFlow: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once, while an absent key is caught only after the
                // loop; a repeated key keeps its last value.
                0 -> controlFlow = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return CorporateAccountsArgs(
            controlFlow = controlFlow
                ?: throw Util.missingProperty("controlFlow", "controlFlow", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CorporateAccountsArgs?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(43, "GeneratedJsonAdapter(CorporateAccountsArgs)")
}
