/*
 * Converts AddPaymentMethod to and from JSON with Moshi. fromJson reads keys in any order into
 * locals and records in an int mask which defaulted properties appeared. It then calls the primary
 * constructor directly, or, when some were absent, calls the Kotlin synthetic default constructor
 * found by reflection and cached in constructorRef. toJson writes every property in declaration
 * order through the same delegate adapters.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import org.bouncycastle.jcajce.provider.digest.a_2
import java.lang.reflect.Constructor

class AddPaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<AddPaymentMethod>() {

    /**
     * Filled on the first use of the reflective path. It is volatile so a constructor stored by
     * one thread is seen by others, though concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<AddPaymentMethod>? = null

    /**
     * The position of each name here is what selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options = Options.of(
        "title", "payment_provider", "action", "amount",
        "amount_formatted", "url", "external_browser_flow", "icon", "selection"
    )

    /**
     * One adapter is shared by the four required String properties: title, paymentProvider, action
     * and icon.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "amount")
    /**
     * Serves both amountFormatted and url, whose JSON nulls are kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "amountFormatted")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "externalBrowserFlow")
    private val selectionDialogAdapter: JsonAdapter<SelectionDialog?> = moshi.adapter(SelectionDialog::class.java, emptySet(), "selectionDialog")

    override fun fromJson(reader: JsonReader): AddPaymentMethod {
        reader.beginObject()

        var title: String? = null
        var paymentProvider: String? = null
        var action: String? = null
        var amount: Long? = null
        var amountFormatted: String? = null
        var url: String? = null
        // Starts as false rather than null, so the reflective call always gets a non-null Boolean
        // even when the key is missing. The still-set mask bit then makes the constructor use its
        // own default.
        var externalBrowserFlow: Boolean? = false
        var icon: String? = null
        var selectionDialog: SelectionDialog? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask = -1

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, so extra fields in
            // the payload are ignored.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Required properties reject an explicit JSON null at once. A missing key is only
                // detected after the object has ended.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> paymentProvider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentProvider", "payment_provider", reader)
                2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                3 -> amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                // Clearing bit 0x10 marks parameter 4 as supplied. A null value still counts as
                // supplied, so the constructor will not substitute its default.
                4 -> { amountFormatted = nullableStringAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { url = nullableStringAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> {
                    externalBrowserFlow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalBrowserFlow", "external_browser_flow", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                // Bit 0x100 matches selectionDialog's position 8. Parameter 7, icon, has no
                // default and so has no bit.
                8 -> { selectionDialog = selectionDialogAdapter.fromJson(reader); mask = mask and 0x100.inv() }
            }
        }

        reader.endObject()

        // -369 is -1 with 0x10, 0x20, 0x40 and 0x100 cleared (16+32+64+256=368). This branch
        // therefore runs only when all four defaulted keys were present.
        if (mask == -369) {
            return AddPaymentMethod(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                paymentProvider = paymentProvider ?: throw Util.missingProperty("paymentProvider", "payment_provider", reader),
                action = action ?: throw Util.missingProperty("action", "action", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                amountFormatted = amountFormatted,
                url = url,
                externalBrowserFlow = externalBrowserFlow ?: false,
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                selectionDialog = selectionDialog,
            )
        }

        // Otherwise the mask keeps some bits set; for example, with only url missing it is -337,
        // leaving 0x20 set. The synthetic constructor takes the mask and a marker after the nine
        // properties and fills url with its default, null.
        val constructor = constructorRef ?: AddPaymentMethod::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            SelectionDialog::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Required values are checked again here, so a missing title or icon throws
        // missingProperty on this path too.
        return constructor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            paymentProvider ?: throw Util.missingProperty("paymentProvider", "payment_provider", reader),
            action ?: throw Util.missingProperty("action", "action", reader),
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            amountFormatted,
            url,
            externalBrowserFlow,
            icon ?: throw Util.missingProperty("icon", "icon", reader),
            selectionDialog,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AddPaymentMethod?) {
        // Null is refused rather than written; callers that need null output must wrap the adapter
        // with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("payment_provider"); stringAdapter.toJson(writer, value.paymentProvider)
        writer.name("action"); stringAdapter.toJson(writer, value.action)
        writer.name("amount"); longAdapter.toJson(writer, value.amount)
        // Null optional values still go to the delegate. Whether their names appear depends on the
        // writer's serializeNulls setting.
        writer.name("amount_formatted"); nullableStringAdapter.toJson(writer, value.amountFormatted)
        writer.name("url"); nullableStringAdapter.toJson(writer, value.url)
        writer.name("external_browser_flow"); booleanAdapter.toJson(writer, value.externalBrowserFlow)
        writer.name("icon"); stringAdapter.toJson(writer, value.icon)
        writer.name("selection"); selectionDialogAdapter.toJson(writer, value.selectionDialog)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(38, "GeneratedJsonAdapter(AddPaymentMethod)")
}
