/*
 * Converts CorporateAccountArgs to and from a JSON object with keys controlFlow and
 * corporateAccountId. controlFlow has no default, so it takes no mask bit. It is instead checked
 * after the loop, and both construction branches throw the Util.e result when it never appeared.
 * corporateAccountId defaults to null and owns bit 1. If that key was read, the plain constructor
 * runs; otherwise the reflective defaults constructor, cached in constructorRef, receives the
 * mask. toJson writes both keys, passing corporateAccountId even when null.
 */
package tormevan.app.ui.screens.corporateaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

import java.lang.reflect.Constructor

import org.bouncycastle.jcajce.provider.digest.a_2

class CorporateAccountArgsJsonAdapter(moshi: Moshi) : JsonAdapter<CorporateAccountArgs>() {
    val options: Options = Options.of("controlFlow", "corporateAccountId")

    val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "controlFlow")

    val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "corporateAccountId")

    @Volatile
    var constructorRef: Constructor<CorporateAccountArgs>? = null

    override fun fromJson(reader: JsonReader): CorporateAccountArgs {
        reader.beginObject()
        // Starts null so absence of the required key can be detected after reading.
        var controlFlow: String? = null
        var corporateAccountId: Int? = null
        // A cleared bit marks a property read from JSON; properties still set use their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null controlFlow throws the Util.j result immediately, unlike
                    // absence, which fails only after endObject.
                    controlFlow = nullableStringAdapter.fromJson(reader)
                        ?: throw Util.j("controlFlow", "controlFlow", reader)
                }
                1 -> {
                    corporateAccountId = nullableIntAdapter.fromJson(reader)
                    // -3 is -1 with only bit 1 cleared. An explicit JSON null still counts as
                    // supplied and yields the same null the default would.
                    mask0 = -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"controlFlow":"x"} leaves mask0 at -1, so the reflective branch runs with
        // corporateAccountId taken from its default.
        if (mask0 == -3) {
            return CorporateAccountArgs(
                controlFlow ?: throw Util.e("controlFlow", "controlFlow", reader),
                corporateAccountId,
            )
        } else {
            // Looked up once and reused.
            val localConstructor: Constructor<CorporateAccountArgs> = this.constructorRef
                ?: CorporateAccountArgs::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.c,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                controlFlow ?: throw Util.e("controlFlow", "controlFlow", reader),
                corporateAccountId,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CorporateAccountArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("controlFlow")
        nullableStringAdapter.toJson(writer, value_.controlFlow)
        writer.name("corporateAccountId")
        nullableIntAdapter.toJson(writer, value_.corporateAccountId)
        writer.endObject()
    }

    override fun toString(): String {
        return a_2.s(42, "GeneratedJsonAdapter(CorporateAccountArgs)")
    }
}
