/*
 * Reads and writes SelectedPaymentMethod as a JSON object with Moshi. fromJson matches each key
 * against options and reads its value through one of two String adapters. For each optional
 * property it sees, it clears a bit in mask. If all three optional bits end up cleared, fromJson
 * builds the instance through the primary constructor; any other mask goes through a cached
 * reflective constructor that fills unread properties with their defaults. toJson writes all five
 * keys in a fixed order.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.SizedStringBuilder

public class SelectedPaymentMethodJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectedPaymentMethod>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson.
     */
    private val options: Options = Options.of("title", "action",
            "payment_method_id", "payment_info", "corporate_account_name")

    /**
     * Also used for action, since both are non-null Strings; a JSON null read through it is
     * rejected in fromJson.
     */
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Shared by the three nullable String properties, so a JSON null is stored as null without
     * error.
     */
    private val paymentMethodIdAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "paymentMethodId")

    @Volatile
    private var constructorRef: Constructor<SelectedPaymentMethod>? = null

    override fun toString(): String =
            SizedStringBuilder.build(43, "GeneratedJsonAdapter(SelectedPaymentMethod)")

    override fun fromJson(reader: JsonReader): SelectedPaymentMethod {
        var title: String? = null
        var action: String? = null
        var paymentMethodId: String? = null
        var paymentInfo: String? = null
        var corporateAccountName: String? = null
        // Starts with every bit set. Bits 0x04, 0x08 and 0x10 are cleared when payment_method_id,
        // payment_info and corporate_account_name are read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = titleAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    action = titleAdapter.fromJson(reader)
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }
                }

                2 -> {
                    paymentMethodId = paymentMethodIdAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    paymentInfo = paymentMethodIdAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    corporateAccountName = paymentMethodIdAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be used.
        return if (mask == 0xffffffe3.toInt()) {

            // Taken only for mask 0xffffffe3, which is -1 with 0x04, 0x08 and 0x10 cleared. Bits
            // 0x01 and 0x02 for title and action are never cleared, because those parameters have
            // no default.
            @Suppress("UNCHECKED_CAST") SelectedPaymentMethod(title = title ?: throw
                    Util.missingProperty("title", "title", reader), action = action ?: throw
                    Util.missingProperty("action", "action", reader), paymentMethodId = paymentMethodId,
                    paymentInfo = paymentInfo, corporateAccountName = corporateAccountName)
        } else {
            // The defaults constructor takes the five properties, then the Int mask and a marker
            // parameter; it is looked up once and kept in constructorRef.
            @Suppress("LocalVariableName") val localConstructor: Constructor<SelectedPaymentMethod>
                    = constructorRef ?: SelectedPaymentMethod::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Set bits tell the constructor which parameters take their defaults. If only
            // payment_method_id was read, mask is 0xfffffffb, so paymentInfo and
            // corporateAccountName become null.
            localConstructor.newInstance(title ?: throw Util.missingProperty("title", "title", reader), action ?: throw Util.missingProperty("action", "action", reader), paymentMethodId, paymentInfo, corporateAccountName, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SelectedPaymentMethod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)

        writer.name("action")
        titleAdapter.toJson(writer, value.action)

        writer.name("payment_method_id")
        paymentMethodIdAdapter.toJson(writer, value.paymentMethodId)

        writer.name("payment_info")
        paymentMethodIdAdapter.toJson(writer, value.paymentInfo)

        writer.name("corporate_account_name")
        paymentMethodIdAdapter.toJson(writer, value.corporateAccountName)
        writer.endObject()
    }
}
