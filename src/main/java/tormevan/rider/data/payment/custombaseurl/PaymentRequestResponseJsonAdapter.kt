/*
 * Converts PaymentRequestResponse to and from a JSON object with Moshi's streaming reader and
 * writer. fromJson matches each key against the options table, passes the value to a delegate
 * adapter and clears that property's bit in mask, and it skips unknown keys. If every key was
 * seen, it calls the primary constructor. Otherwise it calls Kotlin's synthetic default-argument
 * constructor, so the data class defaults apply. That constructor is found by reflection once and
 * kept in constructorRef. toJson writes the three keys in a fixed order.
 */
package tormevan.rider.data.payment.custombaseurl

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

class PaymentRequestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentRequestResponse>() {
    /**
     * Order matters: selectName returns a name's position in this list, and the when branches in
     * fromJson use these positions as 0, 1 and 2.
     */
    private val options: Options = Options.of("message", "payment_page_url", "external_browser_flow")

    /**
     * Both message and payment_page_url use this adapter, and it accepts JSON null, so neither
     * string property fails on null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Bound to the primitive boolean type, and fromJson rejects any null it returns instead of
     * storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "externalBrowserFlow")

    @Volatile
    private var constructorRef: Constructor<PaymentRequestResponse>? = null

    override fun fromJson(reader: JsonReader): PaymentRequestResponse {
        var message: String? = null
        var paymentPageUrl: String? = null
        var externalBrowserFlow = false
        // Bits still set mark properties that fall back to their defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    paymentPageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // An explicit null for external_browser_flow throws, and the error names both
                    // the property and the JSON key. Only an absent key falls back to false.
                    externalBrowserFlow = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("externalBrowserFlow", "external_browser_flow", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unrecognised name, so both the
                    // name and its whole value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // mask starts at -1 with all bits set, and clearing bits 0, 1 and 2 leaves -8, so -8 means
        // every key was present. Example: reading only message gives -2, and the constructor then
        // uses defaults for the other two properties.
        return if (mask == -8) {
            PaymentRequestResponse(message, paymentPageUrl, externalBrowserFlow)
        } else {
            // The parameter list mirrors the data class parameters, then adds the Int bit mask and
            // the DefaultConstructorMarker that Kotlin appends to constructors with default
            // arguments.
            val localConstructor = constructorRef ?: PaymentRequestResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker slot. Each bit still set in mask makes the
            // constructor ignore the passed placeholder and use the declared default.
            localConstructor.newInstance(message, paymentPageUrl, externalBrowserFlow, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentRequestResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("payment_page_url")
        nullableStringAdapter.toJson(writer, value_.paymentPageUrl)
        writer.name("external_browser_flow")
        booleanAdapter.toJson(writer, value_.externalBrowserFlow)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact result length: 21 for the prefix, 22 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("PaymentRequestResponse")
        append(')')
    }
}
