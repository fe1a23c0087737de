/*
 * Converts PhoneConfirmationArgs to and from a JSON object through a Moshi JsonAdapter. Reading
 * matches each key against a fixed options table and hands its value to a per-type delegate
 * adapter, which is fetched once from the Moshi instance at construction. Each value is kept in a
 * nullable local, and only after the whole object is consumed are the five locals checked and the
 * data class built. Writing emits the same five keys in declaration order, so toJson output can be
 * fed back into fromJson. Every property is required and non-null, so a JSON null or an absent key
 * fails the read.
 */
package tormevan.app.ui.screens.phoneconfirmation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PhoneConfirmationArgsJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneConfirmationArgs>() {
    /**
     * The index order here is what selectName returns, and it must stay in step with the when
     * branches 0 to 4 in fromJson; reordering the strings without the branches would route values
     * into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isLoginFlow",
        "nextSmsCodeResendMillisInFuture",
        "tokenForPhoneVerification",
        "countryCallingCode",
        "phoneNumber"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isLoginFlow"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "nextSmsCodeResendMillisInFuture"
    )

    /**
     * One String delegate serves all three string properties; the label passed here names only the
     * first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tokenForPhoneVerification"
    )

    override fun fromJson(reader: JsonReader): PhoneConfirmationArgs {
        // Locals start as null so that after the loop a null means the key never appeared; a key
        // seen twice simply overwrites the earlier value.
        var isLoginFlow: Boolean? = null
        var nextSmsCode: Long? = null
        var token: String? = null
        var countryCode: String? = null
        var phoneNumber: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null property throws at once via unexpectedNull;
                // if the local were left null, the error would later be reported as an absent key
                // instead.
                0 -> isLoginFlow = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isLoginFlow", "isLoginFlow", reader)
                1 -> nextSmsCode = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "nextSmsCodeResendMillisInFuture",
                        "nextSmsCodeResendMillisInFuture",
                        reader
                    )
                2 -> token = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "tokenForPhoneVerification",
                        "tokenForPhoneVerification",
                        reader
                    )
                3 -> countryCode = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "countryCallingCode",
                        "countryCallingCode",
                        reader
                    )
                4 -> phoneNumber = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "phoneNumber",
                        "phoneNumber",
                        reader
                    )
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name and then its value
                    // are both skipped; for {"extra":[1,2]} the whole array is passed over and
                    // reading continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Absent keys are detected here, after endObject, so a document lacking phoneNumber throws
        // missingProperty only once the object has been fully read.
        return PhoneConfirmationArgs(
            isLoginFlow = isLoginFlow ?: throw missingProperty(
                "isLoginFlow",
                "isLoginFlow",
                reader
            ),
            nextSmsCodeResendMillisInFuture = nextSmsCode ?: throw missingProperty(
                "nextSmsCodeResendMillisInFuture",
                "nextSmsCodeResendMillisInFuture",
                reader
            ),
            tokenForPhoneVerification = token ?: throw missingProperty(
                "tokenForPhoneVerification",
                "tokenForPhoneVerification",
                reader
            ),
            countryCallingCode = countryCode ?: throw missingProperty(
                "countryCallingCode",
                "countryCallingCode",
                reader
            ),
            phoneNumber = phoneNumber ?: throw missingProperty(
                "phoneNumber",
                "phoneNumber",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PhoneConfirmationArgs?) {
        // A null argument cannot be written as an object; the message points callers to
        // nullSafe(), which wraps this adapter so that it writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("isLoginFlow")
        booleanAdapter.toJson(writer, value.isLoginFlow)

        writer.name("nextSmsCodeResendMillisInFuture")
        longAdapter.toJson(writer, value.nextSmsCodeResendMillisInFuture)

        writer.name("tokenForPhoneVerification")
        stringAdapter.toJson(writer, value.tokenForPhoneVerification)

        writer.name("countryCallingCode")
        stringAdapter.toJson(writer, value.countryCallingCode)

        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PhoneConfirmationArgs)"
}
