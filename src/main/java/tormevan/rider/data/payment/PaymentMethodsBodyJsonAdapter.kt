/*
 * Converts between JSON objects and PaymentMethodsBody through Moshi. fromJson reads flow, amount
 * and select_corporate, skips unknown keys, and clears a mask bit for each optional key it meets.
 * When both optional keys appeared the public constructor is used. Otherwise the cached synthetic
 * defaults constructor supplies whatever is missing. toJson writes all three keys.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util

internal class PaymentMethodsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodsBody>() {

    private val options: Options = Options.of("flow", "amount", "select_corporate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "controlFlow")

    /**
     * The boxed Long type matches the nullable amount property and the Long parameter used in the
     * constructor lookup below.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "amount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "selectCorporate")

    @Volatile
    private var cachedConstructor: Constructor<PaymentMethodsBody>? = null

    override fun fromJson(reader: JsonReader): PaymentMethodsBody {
        var controlFlow: String? = null
        var amount: Long? = null
        // A primitive placeholder is needed for the constructor call. When the key is absent, its
        // bit stays set and the declared default replaces this value.
        var selectCorporate: Boolean = false
        // A cleared bit marks an optional property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow", "flow", reader)
                1 -> {
                    amount = longAdapter.fromJson(reader)
                    // Bit 1 is amount's parameter position, and bit 2 below is select_corporate's.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    selectCorporate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectCorporate", "select_corporate", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared, so it matches only when both optional keys
        // were present. If only flow and amount arrive, the mask is 0xFFFFFFFD and the defaults
        // constructor sets selectCorporate to false.
        return if (mask0 == 0xFFFFFFF9.toInt()) {
            PaymentMethodsBody(
                controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "flow", reader),
                amount = amount,
                selectCorporate = selectCorporate,
            )
        } else {
            // The synthetic defaults constructor fills in the properties that were absent.
            @Suppress("LocalVariableName")
            val localConstructor: Constructor<PaymentMethodsBody> = this.cachedConstructor ?: PaymentMethodsBody::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.cachedConstructor = it }
            // Arguments follow the Java signature looked up above: the three properties, then the
            // mask, then null for the marker parameter.
            localConstructor.newInstance(
                controlFlow ?: throw Util.missingProperty("controlFlow", "flow", reader),
                amount,
                selectCorporate,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethodsBody?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )

        writer.beginObject()
        writer.name("flow")
        stringAdapter.toJson(writer, value_.controlFlow)
        writer.name("amount")
        // The name is always written, but whether a null amount shows up in the output depends on
        // the writer's null handling.
        longAdapter.toJson(writer, value_.amount)
        writer.name("select_corporate")
        booleanAdapter.toJson(writer, value_.selectCorporate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentMethodsBody)"
}
