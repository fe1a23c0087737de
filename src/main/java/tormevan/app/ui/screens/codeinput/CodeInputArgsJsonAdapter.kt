/*
 * Converts CodeInputArgs to and from a JSON object with the single key isFromScanButton. While
 * reading, fromJson tracks in a bitmask whether the key appeared. If it did, the object comes from
 * the plain constructor. If it did not, a reflectively looked-up Kotlin defaults constructor
 * builds it, and that constructor is cached in constructorRef. toJson always writes the key.
 */
package tormevan.app.ui.screens.codeinput

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

import java.lang.reflect.Constructor

import org.bouncycastle.jcajce.provider.digest.a_2

class CodeInputArgsJsonAdapter(moshi: Moshi) : JsonAdapter<CodeInputArgs>() {
    /**
     * selectName returns 0 for isFromScanButton and -1 for any other name, which is skipped with
     * its value.
     */
    val options: Options = Options.of("isFromScanButton")

    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java, emptySet(),
            "isFromScanButton",
        )

    /**
     * Set on the first call that takes the defaults path; if two threads race, the lookup simply
     * runs twice.
     */
    @Volatile
    var constructorRef: Constructor<CodeInputArgs>? = null

    override fun fromJson(reader: JsonReader): CodeInputArgs {
        var isFromScanButton: Boolean = false
        reader.beginObject()
        // A cleared bit marks a property read from JSON; properties still set use their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws the Util.j result instead of falling back to the default;
                    // a repeated key overwrites the earlier value.
                    isFromScanButton = booleanAdapter.fromJson(reader)
                        ?: throw Util.j("isFromScanButton", "isFromScanButton", reader)
                    // -2 is -1 with bit 0 cleared, marking the only property as supplied.
                    mask0 = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return CodeInputArgs(isFromScanButton)
        } else {
            val localConstructor: Constructor<CodeInputArgs> = this.constructorRef
                ?: CodeInputArgs::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.c,
                ).also { this.constructorRef = it }
            // Here mask0 is still -1, so bit 0 makes the constructor ignore the passed false and
            // apply the declared default.
            return localConstructor.newInstance(isFromScanButton, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CodeInputArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isFromScanButton")
        booleanAdapter.toJson(writer, value_.isFromScanButton)
        writer.endObject()
    }

    override fun toString(): String {
        return a_2.s(35, "GeneratedJsonAdapter(CodeInputArgs)")
    }
}
