/*
 * Converts WelnoTiaResponse to and from a JSON object with a single optional status key, read
 * through a nullable Integer adapter. fromJson records in a mask whether status appeared and picks
 * the direct constructor or a cached reflective defaults constructor accordingly.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.a_2

public class WelnoTiaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WelnoTiaResponse>() {
    private val options: Options = Options.of("status")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<WelnoTiaResponse>? = null

    override fun toString(): String = a_2.s(38, "GeneratedJsonAdapter(WelnoTiaResponse)")

    override fun fromJson(reader: JsonReader): WelnoTiaResponse {
        var status: Int? = null
        // A cleared bit marks a property that was read; otherwise the defaults constructor fills it in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is kept as null without error; either way bit 0 is cleared,
                    // turning -1 into 0xFFFFFFFE (-2).
                    status = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // -2 means status was present, even as null, so the constructor gets the value read.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return WelnoTiaResponse(
                status = status
            )
        } else {
            // Reached for {} or an object with only unknown keys: the mask stays -1 and the
            // default null applies; the constructor is looked up once and cached in
            // constructorRef.
            val localConstructor: Constructor<WelnoTiaResponse> = this.constructorRef ?: WelnoTiaResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                status,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WelnoTiaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // status is always named, even when its value is null.
        writer.name("status")
        integerAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
