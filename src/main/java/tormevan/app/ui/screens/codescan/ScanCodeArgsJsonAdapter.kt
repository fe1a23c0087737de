/*
 * Converts ScanCodeArgs to and from a JSON object with the keys isPromo and isFromScanButton.
 * fromJson clears one mask bit per key it reads: bit 0 for isPromo and bit 1 for isFromScanButton,
 * matching constructor parameter order. When both keys are present, the plain constructor is used.
 * Otherwise the cached reflective defaults constructor receives the mask, so every still-set bit
 * falls back to its default. toJson always writes both keys.
 */
package tormevan.app.ui.screens.codescan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

import java.lang.reflect.Constructor

import org.bouncycastle.jcajce.provider.digest.a_2

class ScanCodeArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ScanCodeArgs>() {
    val options: Options = Options.of("isPromo", "isFromScanButton")

    /**
     * One adapter serves both properties; the name passed is only the first property's.
     */
    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java, emptySet(),
            "isPromo",
        )

    /**
     * Filled lazily by the first fromJson that lacks a key, then reused.
     */
    @Volatile
    var constructorRef: Constructor<ScanCodeArgs>? = null

    override fun fromJson(reader: JsonReader): ScanCodeArgs {
        var isPromo: Boolean = false
        reader.beginObject()
        var isFromScanButton: Boolean = false
        // A cleared bit marks a property read from JSON; properties still set use their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Null values throw the Util.j result rather than using the default.
                    isPromo = booleanAdapter.fromJson(reader)
                        ?: throw Util.j("isPromo", "isPromo", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    isFromScanButton = booleanAdapter.fromJson(reader)
                        ?: throw Util.j("isFromScanButton", "isFromScanButton", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read. For example, JSON with only
        // isPromo leaves mask0 at -2. That takes the reflective path with bit 1 set, so
        // isFromScanButton gets its default false.
        if (mask0 == -4) {
            return ScanCodeArgs(isPromo, isFromScanButton)
        } else {
            val localConstructor: Constructor<ScanCodeArgs> = this.constructorRef
                ?: ScanCodeArgs::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.c,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(isPromo, isFromScanButton, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScanCodeArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isPromo")
        booleanAdapter.toJson(writer, value_.isPromo)
        writer.name("isFromScanButton")
        booleanAdapter.toJson(writer, value_.isFromScanButton)
        writer.endObject()
    }

    override fun toString(): String {
        return a_2.s(34, "GeneratedJsonAdapter(ScanCodeArgs)")
    }
}
