/*
 * Converts CurrentFlowResponse to and from JSON with one optional key, flow. fromJson records in
 * mask0 whether flow appeared. If it did, the constructor is called directly; otherwise the
 * reflected defaults constructor, cached in the constructor field, applies the declared default.
 * toJson always writes the flow name.
 */
package tormevan.rider.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.a_2

class CurrentFlowResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentFlowResponse>() {

    val options: Options = Options.of("flow")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "flow")

    @Volatile
    var constructor: Constructor<CurrentFlowResponse>? = null

    override fun fromJson(reader: JsonReader): CurrentFlowResponse? {
        var flow: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted here, unlike a required field.
                    flow = stringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, which is 0xFFFFFFFE.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The input {"flow":null} reaches this branch and keeps flow null, while {} goes to the
        // else branch.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            CurrentFlowResponse(flow)
        } else {
            // Missing defaulted parameters are filled in by the synthetic defaults constructor
            val localConstructor = constructor ?: CurrentFlowResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructor = it }
            // mask0 is still -1 here with bit 0 set, so the default for flow is applied; the null
            // argument fills the marker parameter.
            localConstructor.newInstance(flow, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CurrentFlowResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flow")
        stringAdapter.toJson(writer, value_.flow)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(41, "GeneratedJsonAdapter(CurrentFlowResponse)")
}
