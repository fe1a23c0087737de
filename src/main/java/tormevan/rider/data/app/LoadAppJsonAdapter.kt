/*
 * Serializes LoadApp to and from a JSON object with a single required status key, and skips any
 * other keys on read.
 */
package tormevan.rider.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class LoadAppJsonAdapter(moshi: Moshi) : JsonAdapter<LoadApp>() {
    val options: Options = Options.of("status")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): LoadApp? {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for status throws unexpectedNull rather than missingProperty.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The argument is passed by position, since status is the only constructor parameter.
        return LoadApp(status ?: throw Util.missingProperty("status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value_: LoadApp?) {
        // A null value cannot be written; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(29, "GeneratedJsonAdapter(LoadApp)")
}
