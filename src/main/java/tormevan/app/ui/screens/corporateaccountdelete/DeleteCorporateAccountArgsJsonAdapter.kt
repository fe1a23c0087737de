/*
 * Converts DeleteCorporateAccountArgs to and from a JSON object whose single key
 * corporateAccountId is a required Int. Because the class has no defaults, fromJson needs no mask
 * and no reflective constructor. It reads the key into a nullable local and calls the constructor
 * directly after endObject. toJson always writes the key.
 */
package tormevan.app.ui.screens.corporateaccountdelete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

import org.bouncycastle.jcajce.provider.digest.a_2

class DeleteCorporateAccountArgsJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteCorporateAccountArgs>() {
    val options: Options = Options.of("corporateAccountId")

    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "corporateAccountId")

    override fun fromJson(reader: JsonReader): DeleteCorporateAccountArgs {
        reader.beginObject()
        // Nullable so that a missing key stays distinguishable from any real integer.
        var corporateAccountId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws the Util.j result; duplicate keys keep the last value.
                    corporateAccountId = intAdapter.fromJson(reader)
                        ?: throw Util.j("corporateAccountId", "corporateAccountId", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, the Util.e result is thrown after the whole object has been
        // consumed.
        return DeleteCorporateAccountArgs(
            corporateAccountId ?: throw Util.e("corporateAccountId", "corporateAccountId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteCorporateAccountArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("corporateAccountId")
        intAdapter.toJson(writer, value_.corporateAccountId)
        writer.endObject()
    }

    override fun toString(): String {
        return a_2.s(48, "GeneratedJsonAdapter(DeleteCorporateAccountArgs)")
    }
}
