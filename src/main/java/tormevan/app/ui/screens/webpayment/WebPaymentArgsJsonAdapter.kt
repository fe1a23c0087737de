/*
 * Reads and writes WebPaymentArgs as a JSON object through Moshi. fromJson collects each known key
 * into a local variable and skips unknown keys. After the object ends, it checks that the two
 * required strings were found and builds the value. toJson writes the three keys in declaration
 * order.
 */
package tormevan.app.ui.screens.webpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util.missingProperty
import moshiutil.Util.unexpectedNull

import com.squareup.moshi.JsonReader.Options

class WebPaymentArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebPaymentArgs>() {
    /**
     * The indices returned by selectName follow this order and map onto the when branches in
     * fromJson.
     */
    private val options: Options = Options.of("link", "paymentProvider", "afterSuccessPopUpTo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "link")

    /**
     * This lookup also yields a String adapter, but it is typed nullable. A JSON null therefore
     * passes through as null, whereas the non-null branches turn a null result into an exception.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "afterSuccessPopUpTo")

    override fun fromJson(reader: JsonReader): WebPaymentArgs {
        var link: String? = null
        var paymentProvider: String? = null
        var afterSuccessPopUpTo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> link = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "link", "link", reader
                )

                1 -> paymentProvider =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "paymentProvider",
                        "paymentProvider",
                        reader
                    )

                // There is no null check here, so an explicit null and an absent key both leave
                // afterSuccessPopUpTo null.
                2 -> afterSuccessPopUpTo = nullableStringAdapter.fromJson(reader)

                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // link and paymentProvider must both appear. A missing one throws via missingProperty, and
        // this check runs only after the whole object has been read.
        return WebPaymentArgs(
            link = link ?: throw missingProperty("link", "link", reader),
            paymentProvider = paymentProvider ?: throw missingProperty("paymentProvider", "paymentProvider", reader),
            afterSuccessPopUpTo = afterSuccessPopUpTo)

    }


    override fun toJson(writer: JsonWriter, value_: WebPaymentArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)

        writer.name("paymentProvider")
        stringAdapter.toJson(writer, value_.paymentProvider)

        writer.name("afterSuccessPopUpTo")
        // A null value is handed to the writer as a JSON null. Whether the key is kept then
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.afterSuccessPopUpTo)


        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(WebPaymentArgs)"
}
