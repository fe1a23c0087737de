/*
 * Maps PurchaseResponseSuccess to and from a one-key JSON object of the form {"status": n}.
 * fromJson skips unknown keys and throws if "status" is absent or null. toJson writes only that
 * key and throws for a null value.
 */
package tormevan.rider.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import org.bouncycastle.jcajce.provider.digest.a_2

class PurchaseResponseSuccessJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseResponseSuccess>() {

    val options: Options = Options.of("status")

    /**
     * Obtained for the primitive int type, matching the non-null Int status.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PurchaseResponseSuccess {
        reader.beginObject()
        var status: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = intAdapter.fromJson(reader)
                    // A repeated "status" key keeps the last value read.
                    status ?: throw Util.unexpectedNull("status", "status", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object has been read, so for {"other":1} the loop skips
        // that key and missingProperty is thrown here.
        return PurchaseResponseSuccess(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseResponseSuccess?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(45, "GeneratedJsonAdapter(PurchaseResponseSuccess)")

}
