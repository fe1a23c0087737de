/*
 * Converts a PaymentMethodsResponse to and from a JSON object whose snake_case keys are listed in
 * options. fromJson reads keys in any order into local variables and skips unknown keys. It hands
 * each value to a per-type adapter taken from the Moshi instance at construction. An int bitmask
 * records which of five optional fields appeared. If all five did, the primary constructor is
 * called directly; otherwise a reflectively found constructor, cached in constructorRef, fills the
 * absent ones from their defaults. toJson writes all nine keys back in a fixed order.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jsonutil.Util2
import tormevan.rider.data.vehicle.SelectedPaymentMethod

@Suppress("DEPRECATION")
class PaymentMethodsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodsResponse>() {
    /**
     * The position of each name here is the number selectName returns in fromJson's when, so
     * reordering or inserting an entry shifts every branch; toJson repeats the same strings
     * literally.
     */
    private val options: Options = Options.of(
        "payment_methods",
        "selected_payment_method_id",
        "add_payment_methods",
        "merchant_name",
        "payment_country_code",
        "payment_currency_code",
        "stripe_public_key",
        "corporate_method",
        "selected_payment_method",
    )

    /**
     * The element type travels in the parameterized List type, so the nested adapter decodes each
     * array entry as a PaymentMethod.
     */
    private val paymentMethodsAdapter: JsonAdapter<List<PaymentMethod>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PaymentMethod::class.java),
            emptySet(),
            "paymentMethods"
        )

    /**
     * Typed as nullable String, so a JSON null comes back as null instead of being rejected; it is
     * also reused for stripe_public_key.
     */
    private val selectedPaymentMethodIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "selectedPaymentMethodId")

    private val addPaymentMethodsAdapter: JsonAdapter<List<AddPaymentMethod>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AddPaymentMethod::class.java),
            emptySet(),
            "addPaymentMethods"
        )

    /**
     * Shared by merchant_name, payment_country_code and payment_currency_code; since those
     * properties are non-null, the callers turn a null result into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "merchantName")

    /**
     * Nullable, so corporate_method may be null or absent without failing.
     */
    private val corporateMethodAdapter: JsonAdapter<CorporateMethod?> =
        moshi.adapter(CorporateMethod::class.java, emptySet(), "corporateMethod")

    /**
     * Non-null type: a JSON null for selected_payment_method is rejected in fromJson before it can
     * reach the constructor.
     */
    private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod> =
        moshi.adapter(SelectedPaymentMethod::class.java, emptySet(), "selectedPaymentMethod")

    @Volatile
    private var constructorRef: Constructor<PaymentMethodsResponse>? = null

    /**
     * An explicit JSON null on a non-null field throws unexpectedNull at once, while a required
     * key that never appears throws missingProperty only after the whole object is read; a key
     * given twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PaymentMethodsResponse {
        var paymentMethods: List<PaymentMethod>? = null
        var selectedPaymentMethodId: String? = null
        var addPaymentMethods: List<AddPaymentMethod>? = null
        var merchantName: String? = null
        var paymentCountryCode: String? = null
        var paymentCurrencyCode: String? = null
        var stripePublicKey: String? = null
        var corporateMethod: CorporateMethod? = null
        var selectedPaymentMethod: SelectedPaymentMethod? = null
        // Starts with all 32 bits set; reading an optional field clears its bit (bits 0, 1, 2, 6
        // and 7, matching constructor parameter positions), and any bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value are skipped to leave the reader on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paymentMethods = paymentMethodsAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("paymentMethods", "payment_methods", reader)
                    // Bit 0 is cleared only after a non-null list was decoded, so this field
                    // counts as supplied.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    selectedPaymentMethodId = selectedPaymentMethodIdAdapter.fromJson(reader)
                    // Cleared even when the value was JSON null, so an explicit null overrides the
                    // constructor default for this field.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    addPaymentMethods = addPaymentMethodsAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("addPaymentMethods", "add_payment_methods", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // Required fields like this one have no mask bit; their absence is caught
                    // after the loop by missingProperty.
                    merchantName = stringAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("merchantName", "merchant_name", reader)
                }
                4 -> {
                    paymentCountryCode = stringAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("paymentCountryCode", "payment_country_code", reader)
                }
                5 -> {
                    paymentCurrencyCode = stringAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("paymentCurrencyCode", "payment_currency_code", reader)
                }
                6 -> {
                    stripePublicKey = selectedPaymentMethodIdAdapter.fromJson(reader)
                    // Bit 6 because stripe_public_key is the seventh constructor parameter.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    corporateMethod = corporateMethodAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader)
                        ?: throw Util2.unexpectedNull("selectedPaymentMethod", "selected_payment_method", reader)
                }
            }
        }
        reader.endObject()

        // -200 is -1 with bits 0, 1, 2, 6 and 7 cleared (1 + 2 + 4 + 64 + 128 = 199 subtracted),
        // so it holds only when every optional field was present.
        return if (mask == -200) {
            // The casts cannot fail here because a cleared bit 0 or 2 means the matching list was
            // assigned a non-null value.
            PaymentMethodsResponse(
                paymentMethods = paymentMethods as List<PaymentMethod>,
                selectedPaymentMethodId = selectedPaymentMethodId,
                addPaymentMethods = addPaymentMethods as List<AddPaymentMethod>,
                merchantName = merchantName
                    ?: throw Util2.missingProperty("merchantName", "merchant_name", reader),
                paymentCountryCode = paymentCountryCode
                    ?: throw Util2.missingProperty("paymentCountryCode", "payment_country_code", reader),
                paymentCurrencyCode = paymentCurrencyCode
                    ?: throw Util2.missingProperty("paymentCurrencyCode", "payment_currency_code", reader),
                stripePublicKey = stripePublicKey,
                corporateMethod = corporateMethod,
                selectedPaymentMethod = selectedPaymentMethod
                    ?: throw Util2.missingProperty("selectedPaymentMethod", "selected_payment_method", reader),
            )
        } else {
            // Reflection-based construction with Kotlin synthetic defaults marker
            val ctor = (constructorRef ?: PaymentMethodsResponse::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                CorporateMethod::class.java,
                SelectedPaymentMethod::class.java,
                Integer.TYPE,
                Util2.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                // Two threads arriving together may each run the lookup; whichever constructor is
                // stored is reused afterwards.
                constructorRef = it
            })

            // Passes null for each optional field that was never read, and because its mask bit is
            // still set, the constructor substitutes the default; for example, a payload missing
            // only add_payment_methods leaves mask at -196 (bit 2 still set). The trailing null
            // fills the marker parameter.
            val instance = ctor.newInstance(
                paymentMethods,
                selectedPaymentMethodId, // nullable
                addPaymentMethods,
                merchantName
                    ?: throw Util2.missingProperty("merchantName", "merchant_name", reader),
                paymentCountryCode
                    ?: throw Util2.missingProperty("paymentCountryCode", "payment_country_code", reader),
                paymentCurrencyCode
                    ?: throw Util2.missingProperty("paymentCurrencyCode", "payment_currency_code", reader),
                stripePublicKey, // nullable
                corporateMethod, // nullable
                selectedPaymentMethod
                    ?: throw Util2.missingProperty("selectedPaymentMethod", "selected_payment_method", reader),
                mask, // mask with defaults for any unset fields
                null // Kotlin default args constructed marker
            )
            instance
        }
    }

    /**
     * Throws on a null value instead of writing JSON null, so callers wrap the adapter with
     * nullSafe() to allow it; every property is written whether or not it equals its default.
     */
    override fun toJson(writer: JsonWriter, value: PaymentMethodsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_methods")
        paymentMethodsAdapter.toJson(writer, value.paymentMethods)

        writer.name("selected_payment_method_id")
        selectedPaymentMethodIdAdapter.toJson(writer, value.selectedPaymentMethodId)

        writer.name("add_payment_methods")
        addPaymentMethodsAdapter.toJson(writer, value.addPaymentMethods)

        writer.name("merchant_name")
        stringAdapter.toJson(writer, value.merchantName)

        writer.name("payment_country_code")
        stringAdapter.toJson(writer, value.paymentCountryCode)

        writer.name("payment_currency_code")
        stringAdapter.toJson(writer, value.paymentCurrencyCode)

        writer.name("stripe_public_key")
        // stripe_public_key shares the nullable String adapter with selected_payment_method_id.
        selectedPaymentMethodIdAdapter.toJson(writer, value.stripePublicKey)

        writer.name("corporate_method")
        corporateMethodAdapter.toJson(writer, value.corporateMethod)

        writer.name("selected_payment_method")
        selectedPaymentMethodAdapter.toJson(writer, value.selectedPaymentMethod)

        writer.endObject()
    }

    /**
     * Names the target type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PaymentMethodsResponse)"
}
