/*
 * Converts Sumsub to and from a JSON object. fromJson reads the keys in any order and records in
 * an int mask which of the two known keys appeared. It then calls the primary constructor, or, if
 * a key was absent, Kotlin's default-argument constructor, which it finds by reflection and caches
 * in constructorRef. toJson always writes both keys in a fixed order and rejects a null value.
 */
package tormevan.rider.data.sumsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util2
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

class SumsubJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Sumsub>() {
    /**
     * selectName returns a key's position in this list: 0 for token, 1 for locale, or -1 for any
     * other key.
     */
    private val options: Options = Options.of("token",
        "locale")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "token")

    @Volatile
    private var constructorRef: Constructor<Sumsub>? = null

    override fun fromJson(reader: JsonReader): Sumsub {
        var token: String? = null
        var locale: String? = null
        // All bits start set, and each known key clears its own bit when it is read, even if its
        // value is a JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    locale = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared, so both keys were present and no
        // defaults are needed.
        return if (mask == 0xfffffffc.toInt()) {
            Sumsub(
                token = token,
                locale = locale
            )
        } else {
            // The constructor is looked up once and then reused. The marker type is the last
            // parameter of Kotlin's default-argument constructor.
            val localConstructor: Constructor<Sumsub> = this.constructorRef
                ?: Sumsub::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util2.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A set bit tells the constructor to use that parameter's default. For example, if
            // only token is read, the mask is 0xfffffffe, so locale takes its default.
            localConstructor.newInstance(
                token,
                locale,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Sumsub?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    /**
     * 28 is exactly the length of "GeneratedJsonAdapter(Sumsub)".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Sumsub").append(')')
    }
}
