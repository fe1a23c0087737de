/*
 * Reads and writes WalletResponse as JSON through Moshi. fromJson walks the object once, matching
 * each key against a fixed name table and storing it in a local, and it clears one bit of an
 * integer mask for each property it finds. When every defaulted property was found, it calls the
 * constructor directly. Otherwise it passes the values and the mask to a reflectively found
 * constructor, so that Kotlin fills in the defaults for absent keys. toJson writes all seventeen
 * keys in declaration order.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import moshiutil.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.a_2

class WalletResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WalletResponse>() {

    /**
     * The position of each name is the index that selectName returns and the when branches switch
     * on, so reordering or adding a name means renumbering those branches and the mask bits.
     */
    private val options: Options = Options.of(
        "options",
        "default_option",
        "auto_topup_value",
        "auto_topup_end_value",
        "is_auto_topup_enabled",
        "google_pay_save_card_amount",
        "google_pay_save_card_amount_formatted",
        "merchant_name",
        "is_topup_flow_enabled",
        "payment_provider",
        "stripe_public_key",
        "is_save_card_required_to_enter_code",
        "in_app_google_pay_enabled",
        "stripe_save_card_amount",
        "stripe_save_card_amount_formatted",
        "payment_method_flow",
        "selected_payment_method_info"
    )

    /**
     * Adapters are fetched once per adapter instance and shared by properties of the same type, so
     * stringAdapter and formattedStringAdapter both decode plain strings and differ only in which
     * properties use them.
     */
    private val topUpOptionsAdapter: JsonAdapter<List<TopUpOption>> = moshi.adapter(Types.newParameterizedType(List::class.java, TopUpOption::class.java), emptySet(), "topUpOptions")
    private val defaultOptionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "defaultOption")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "autoTopUpValue")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "isAutoTopUpEnabled")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet<Annotation>(), "googlePaySaveCardAmount")
    private val formattedStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "googlePaySaveCardAmountFormatted")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet<Annotation>(), "stripeSaveCardAmount")

    @Volatile
    private var constructorCache: Constructor<WalletResponse>? = null

    /**
     * A JSON null for a non-null property throws unexpectedNull, an unknown key is skipped, and a
     * repeated key overwrites the earlier value while clearing the same bit again.
     */
    override fun fromJson(reader: JsonReader): WalletResponse {
        // These starting values matter only when a key is present; for an absent key the bit stays
        // set and the constructor substitutes the declared default, whatever the local holds.
        var topUpOptions: List<TopUpOption>? = null
        var defaultOption: Int? = null
        var autoTopUpValue: String? = null
        var autoTopUpEndValue: String? = null
        var isAutoTopUpEnabled: Boolean? = false
        var googlePaySaveCardAmount: Long? = 0L
        var googlePaySaveCardAmountFormatted: String? = null
        var merchantName: String? = null
        var isTopUpFlowEnabled: Boolean? = false
        var paymentProvider: String? = null
        var stripePublicKey: String? = null
        var isSaveCardRequired: Boolean? = false
        var inAppGooglePayEnabled: Boolean? = false
        var stripeSaveCardAmount: Long? = null
        var stripeSaveCardAmountFormatted: String? = null
        var paymentMethodFlow: Boolean? = false
        var selectedPaymentMethodInfo: String? = null
        // A set bit marks a property that was absent and takes its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key outside the table, and that branch consumes both the
            // name and its value so the reader stays aligned on the next key.
            when (reader.selectName(options)) {
                0 -> { topUpOptions = topUpOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topUpOptions", "options", reader) ; mask = mask and 1.inv() }
                1 -> { defaultOption = defaultOptionAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { autoTopUpValue = stringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { autoTopUpEndValue = stringAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { isAutoTopUpEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAutoTopUpEnabled", "is_auto_topup_enabled", reader); mask = mask and 16.inv() }
                5 -> { googlePaySaveCardAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("googlePaySaveCardAmount", "google_pay_save_card_amount", reader); mask = mask and 32.inv() }
                6 -> { googlePaySaveCardAmountFormatted = formattedStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("googlePaySaveCardAmountFormatted", "google_pay_save_card_amount_formatted", reader); mask = mask and 64.inv() }
                // merchantName has no default, so this branch clears no bit; bit 128 therefore
                // stays set in every mask, and a missing merchant_name is reported by
                // missingProperty in both constructor paths.
                7 -> { merchantName = formattedStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantName", "merchant_name", reader) }
                8 -> { isTopUpFlowEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTopUpFlowEnabled", "is_topup_flow_enabled", reader); mask = mask and 256.inv() }
                9 -> { paymentProvider = formattedStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentProvider", "payment_provider", reader); mask = mask and 512.inv() }
                10 -> { stripePublicKey = stringAdapter.fromJson(reader); mask = mask and 1024.inv() }
                11 -> { isSaveCardRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSaveCardRequiredToEnterPromoCode", "is_save_card_required_to_enter_code", reader); mask = mask and 2048.inv() }
                12 -> { inAppGooglePayEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inAppGooglePayEnabled", "in_app_google_pay_enabled", reader); mask = mask and 4096.inv() }
                13 -> { stripeSaveCardAmount = nullableLongAdapter.fromJson(reader); mask = mask and 8192.inv() }
                14 -> { stripeSaveCardAmountFormatted = stringAdapter.fromJson(reader); mask = mask and 16384.inv() }
                15 -> { paymentMethodFlow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodFlow", "payment_method_flow", reader); mask = mask and 32768.inv() }
                16 -> { selectedPaymentMethodInfo = formattedStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedPaymentMethodInfo", "selected_payment_method_info", reader); mask = mask and 65536.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All properties with defaults were present, so the primary constructor can be used
        if (mask == -130944) {
            // Defaulted properties use bits 1 to 64 and 256 to 65536, which sum to 130943, and -1
            // with those bits cleared is -130944. Only a mask equal to that value means all
            // sixteen defaulted keys were read. The !! calls cannot fail here because each of
            // those locals was assigned a non-null value when its bit was cleared.
            return WalletResponse(
                topUpOptions!!,
                defaultOption,
                autoTopUpValue,
                autoTopUpEndValue,
                isAutoTopUpEnabled!!,
                googlePaySaveCardAmount!!,
                googlePaySaveCardAmountFormatted!!,
                merchantName ?: throw Util.missingProperty("merchantName", "merchant_name", reader),
                isTopUpFlowEnabled!!,
                paymentProvider!!,
                stripePublicKey,
                isSaveCardRequired!!,
                inAppGooglePayEnabled!!,
                stripeSaveCardAmount,
                stripeSaveCardAmountFormatted,
                paymentMethodFlow!!,
                selectedPaymentMethodInfo!!
            )
        }

        // The parameter types mirror WalletResponse's properties in declaration order, with
        // Kotlin's primitive classes for non-null Boolean and Long and object classes for the
        // nullable Int and Long. They are followed by an Int mask and the default-constructor
        // marker, so this list must change whenever the data class does.
        val local = constructorCache
            ?: WalletResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.java,
                Long::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.java,
                Boolean::class.java,
                Long::class.javaObjectType,
                String::class.java,
                Boolean::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }

        // The mask goes in as the extra Int, and any property whose bit is still set gets its
        // declared default; the marker argument is passed as null.
        return local.newInstance(
            topUpOptions,
            defaultOption,
            autoTopUpValue,
            autoTopUpEndValue,
            isAutoTopUpEnabled,
            googlePaySaveCardAmount,
            googlePaySaveCardAmountFormatted,
            merchantName ?: throw Util.missingProperty("merchantName", "merchant_name", reader),
            isTopUpFlowEnabled,
            paymentProvider,
            stripePublicKey,
            isSaveCardRequired,
            inAppGooglePayEnabled,
            stripeSaveCardAmount,
            stripeSaveCardAmountFormatted,
            paymentMethodFlow,
            selectedPaymentMethodInfo,
            mask,
            null
        )
    }

    /**
     * Nullable properties such as defaultOption are written through their adapters, so a null one
     * still emits its key with a JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, value_: WalletResponse?) {
        // The adapter itself rejects a null value, and callers that need to write null must wrap
        // it with nullSafe as the message says.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("options"); topUpOptionsAdapter.toJson(writer, value_.topUpOptions)
        writer.name("default_option"); defaultOptionAdapter.toJson(writer, value_.defaultOption)
        writer.name("auto_topup_value"); stringAdapter.toJson(writer, value_.autoTopUpValue)
        writer.name("auto_topup_end_value"); stringAdapter.toJson(writer, value_.autoTopUpEndValue)
        writer.name("is_auto_topup_enabled"); booleanAdapter.toJson(writer, value_.isAutoTopUpEnabled)
        writer.name("google_pay_save_card_amount"); longAdapter.toJson(writer, value_.googlePaySaveCardAmount)
        writer.name("google_pay_save_card_amount_formatted"); formattedStringAdapter.toJson(writer, value_.googlePaySaveCardAmountFormatted)
        writer.name("merchant_name"); formattedStringAdapter.toJson(writer, value_.merchantName)
        writer.name("is_topup_flow_enabled"); booleanAdapter.toJson(writer, value_.isTopUpFlowEnabled)
        writer.name("payment_provider"); formattedStringAdapter.toJson(writer, value_.paymentProvider)
        writer.name("stripe_public_key"); stringAdapter.toJson(writer, value_.stripePublicKey)
        writer.name("is_save_card_required_to_enter_code"); booleanAdapter.toJson(writer, value_.isSaveCardRequiredToEnterPromoCode)
        writer.name("in_app_google_pay_enabled"); booleanAdapter.toJson(writer, value_.inAppGooglePayEnabled)
        writer.name("stripe_save_card_amount"); nullableLongAdapter.toJson(writer, value_.stripeSaveCardAmount)
        writer.name("stripe_save_card_amount_formatted"); stringAdapter.toJson(writer, value_.stripeSaveCardAmountFormatted)
        writer.name("payment_method_flow"); booleanAdapter.toJson(writer, value_.paymentMethodFlow)
        writer.name("selected_payment_method_info"); formattedStringAdapter.toJson(writer, value_.selectedPaymentMethodInfo)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(36, "GeneratedJsonAdapter(WalletResponse)")
}
