/*
 * Converts between JSON objects and PaymentMethod through Moshi. fromJson reads the six known keys
 * into locals, skips unknown ones, and uses a bit mask to track which of the two optional keys
 * appeared. When both appeared it calls the normal constructor. Otherwise it calls the class's
 * synthetic defaults constructor, looked up by reflection and cached, so that absent optionals get
 * their declared defaults. toJson writes all six keys in a fixed order.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

internal class PaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethod>() {

    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on this order.
     */
    private val options: Options = Options.of("id", "title", "is_editable", "payment_provider", "payment_info", "corporate_account_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEditable")

    /**
     * This has the same String type as stringAdapter but is declared nullable, so the two optional
     * fields accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paymentInfo")

    /**
     * The field is volatile so that a constructor looked up on one thread is visible to others.
     * Two threads that race only repeat the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<PaymentMethod>? = null

    override fun fromJson(reader: JsonReader): PaymentMethod {
        var id: String? = null
        var title: String? = null
        var isEditable: Boolean? = null
        var paymentProvider: String? = null
        var paymentInfo: String? = null
        var corporateAccountName: String? = null
        // A cleared bit marks an optional property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required keys, an explicit JSON null throws unexpectedNull here, while a key
                // that never appears throws missingProperty after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> isEditable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEditable", "is_editable", reader)
                3 -> paymentProvider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentProvider", "payment_provider", reader)
                4 -> {
                    paymentInfo = nullableStringAdapter.fromJson(reader)
                    // Bit 4 matches paymentInfo's parameter position in the constructor. Clearing
                    // it records that the key was present, even when its value was null.
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    corporateAccountName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFCF is -1 with bits 4 and 5 cleared, so it matches only when both optional keys
        // were seen. With only payment_info present, the mask is 0xFFFFFFEF and the else branch
        // runs.
        return if (mask0 == 0xFFFFFFCF.toInt()) {
            PaymentMethod(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                isEditable = isEditable ?: throw Util.missingProperty("isEditable", "is_editable", reader),
                paymentProvider = paymentProvider ?: throw Util.missingProperty("paymentProvider", "payment_provider", reader),
                paymentInfo = paymentInfo,
                corporateAccountName = corporateAccountName,
            )
        } else {
            // The synthetic defaults constructor fills in the properties that were absent.
            @Suppress("LocalVariableName")
            val localConstructor: Constructor<PaymentMethod> = this.cachedConstructor ?: PaymentMethod::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.cachedConstructor = it }
            // The trailing mask and null marker select Kotlin's synthetic constructor. It uses the
            // declared default for each defaulted parameter whose bit is still set, so a missing
            // corporate_account_name becomes null.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                isEditable ?: throw Util.missingProperty("isEditable", "is_editable", reader),
                paymentProvider ?: throw Util.missingProperty("paymentProvider", "payment_provider", reader),
                paymentInfo,
                corporateAccountName,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethod?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )

        // Every property is written, including the two optional ones, in the same order as the
        // constructor parameters.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("is_editable")
        booleanAdapter.toJson(writer, value_.isEditable)
        writer.name("payment_provider")
        stringAdapter.toJson(writer, value_.paymentProvider)
        writer.name("payment_info")
        nullableStringAdapter.toJson(writer, value_.paymentInfo)
        writer.name("corporate_account_name")
        nullableStringAdapter.toJson(writer, value_.corporateAccountName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentMethod)"
}
