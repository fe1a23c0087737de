/*
 * Converts IdVerificationRequiredArgs to and from a JSON object with one userVerificationId key,
 * where JSON null is accepted. fromJson records in mask whether the key appeared and picks the
 * constructor from that, and writing passes the field through the same nullable adapter.
 */
package tormevan.app.ui.screens.idverificationrequired

import collections.EmptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util2
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

class IdVerificationRequiredArgsJsonAdapter(moshi: Moshi) : JsonAdapter<IdVerificationRequiredArgs>() {
    /**
     * Cached after the first lookup; if threads race, each finds the same constructor.
     */
    @Volatile
    var constructorRef: Constructor<IdVerificationRequiredArgs>? = null

    val options: Options = Options.of("userVerificationId")

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, EmptySet, "userVerificationId"
    )

    /**
     * 48 is the exact length: 21 prefix characters, 26 for the class name and one parenthesis.
     */
    override fun toString(): String = StringBuilder(48).append("GeneratedJsonAdapter(").append("IdVerificationRequiredArgs")
        .append(')').toString()

    override fun fromJson(reader: JsonReader): IdVerificationRequiredArgs {
        var userVerificationId: String? = null
        // A set bit 0 asks the constructor for userVerificationId's default; -2 clears only that
        // bit once the key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userVerificationId = nullableStringAdapter.fromJson(reader)
                    mask = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return IdVerificationRequiredArgs(
                userVerificationId = userVerificationId
            )
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor.
        val constructor = constructorRef ?: IdVerificationRequiredArgs::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, Util2.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // With mask -1, bit 0 is set, so the constructor ignores the null passed in and applies
        // the default; the trailing null fills the marker parameter.
        return constructor.newInstance(userVerificationId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: IdVerificationRequiredArgs?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userVerificationId")
        nullableStringAdapter.toJson(writer, value.userVerificationId)
        writer.endObject()
    }
}
