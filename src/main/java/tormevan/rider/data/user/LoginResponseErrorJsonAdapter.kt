/*
 * Reads and writes LoginResponseError as a JSON object with "status", "message" and
 * "clear_phone_token_session". Every field has a default, so fromJson clears one bit of mask0 per
 * key seen: bit 0 for status, bit 1 for message and bit 2 for the flag. Only when all three keys
 * appear does it call the plain constructor; otherwise a cached reflective default-argument
 * constructor fills in the rest from their defaults. toJson always writes all three keys.
 */
package tormevan.rider.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsoninternal.Util
import java.lang.reflect.Constructor

class LoginResponseErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponseError>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "message",
        "clear_phone_token_session",
    )

    /**
     * One String adapter serves both status and message; it is typed nullable because both fields
     * accept a JSON null.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "status",
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "clearPhoneTokenSession",
    )

    // Cached synthetic constructor used when some fields were absent from the JSON
    @Volatile
    private var constructor: Constructor<LoginResponseError>? = null

    override fun fromJson(reader: JsonReader): LoginResponseError {
        var status: String? = null
        var message: String? = null
        // Starts at false, but on the reflective path this value is ignored while bit 2 is still
        // set.
        var clearPhoneTokenSession: Boolean = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    // Unlike the two strings, an explicit null for the flag throws instead of
                    // being stored.
                    clearPhoneTokenSession = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clearPhoneTokenSession",
                        "clear_phone_token_session",
                        reader,
                    )

                    // A repeated key just clears the same bit again, so duplicates do not change
                    // which branch is taken.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with bits 0, 1 and 2 cleared. With only "status" present, mask0 is
        // 0xFFFFFFFE, so the reflective branch runs, message becomes null and
        // clearPhoneTokenSession becomes false.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            LoginResponseError(
                status = status,
                message = message,
                clearPhoneTokenSession = clearPhoneTokenSession,
            )
        } else {
            val localConstructor: Constructor<LoginResponseError> = this.constructor ?: LoginResponseError::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ) .also { this.constructor = it }
            localConstructor.newInstance(
                status,
                message,
                clearPhoneTokenSession,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoginResponseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("clear_phone_token_session")
        booleanAdapter.toJson(writer, value_.clearPhoneTokenSession)
        writer.endObject()
    }

    /**
     * 40 is the exact length of "GeneratedJsonAdapter(LoginResponseError)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LoginResponseError").append(')')
    }
}
