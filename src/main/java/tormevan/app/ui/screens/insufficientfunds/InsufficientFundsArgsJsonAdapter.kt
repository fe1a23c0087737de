/*
 * Converts InsufficientFundsArgs to and from a JSON object with paymentMethodFlow, controlFlow and
 * amount keys, each read through its own adapter obtained from Moshi once. paymentMethodFlow and
 * controlFlow must be present and non-null, while amount may be null or absent. fromJson collects
 * values into nullable locals and uses mask to note whether amount appeared. It then builds the
 * result either through the public constructor or through the reflective default-arguments
 * constructor cached in constructorRef.
 */
package tormevan.app.ui.screens.insufficientfunds

import collections.EmptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util2
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

class InsufficientFundsArgsJsonAdapter(moshi: Moshi) : JsonAdapter<InsufficientFundsArgs>() {
    /**
     * Looked up once and reused; a race between threads only repeats the same lookup.
     */
    @Volatile
    var constructorRef: Constructor<InsufficientFundsArgs>? = null

    val options: Options = Options.of("paymentMethodFlow", "controlFlow",
        "amount")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, EmptySet, "paymentMethodFlow"
    )

    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, EmptySet, "controlFlow"
    )

    /**
     * Boxed Long matches the nullable amount property.
     */
    val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, EmptySet, "amount"
    )

    /**
     * 43 is the exact length: 21 prefix characters, 21 for the class name and one parenthesis.
     */
    override fun toString(): String = StringBuilder(43).append("GeneratedJsonAdapter(").append("InsufficientFundsArgs")
        .append(')').toString()

    override fun fromJson(reader: JsonReader): InsufficientFundsArgs {
        var paymentMethodFlow: Boolean? = null
        var controlFlow: String? = null
        var amount: Long? = null
        // Only bit 2, for amount, matters: a set bit asks the constructor for amount's default,
        // and -5 clears just that bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentMethodFlow = booleanAdapter.fromJson(reader)
                    if (paymentMethodFlow == null) {
                        throw Util2.unexpectedNull("paymentMethodFlow",
                            "paymentMethodFlow", reader)
                    }
                }
                1 -> {
                    controlFlow = stringAdapter.fromJson(reader)
                    if (controlFlow == null) {
                        throw Util2.unexpectedNull("controlFlow",
                            "controlFlow", reader)
                    }
                }
                2 -> {
                    amount = longAdapter.fromJson(reader)
                    mask = -5
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"paymentMethodFlow":true,"controlFlow":"x","amount":null} sets mask to -5 and
        // returns here with amount null; the required keys are checked for presence only here and
        // before the reflective call, not while reading.
        if (mask == -5) {
            return InsufficientFundsArgs(
                paymentMethodFlow = paymentMethodFlow ?: throw Util2.missingProperty("paymentMethodFlow",
                    "paymentMethodFlow", reader),
                controlFlow = controlFlow ?: throw Util2.missingProperty("controlFlow",
                    "controlFlow", reader), amount = amount
            )
        }
        // Missing optional properties take their defaults through the synthetic default-arguments constructor.
        val constructor = constructorRef ?: InsufficientFundsArgs::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaObjectType,
            Int::class.javaPrimitiveType, Util2.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: the same object without amount leaves mask at -1, so the constructor applies
        // amount's default; a missing required key throws before the reflective call.
        return constructor.newInstance(
            paymentMethodFlow ?: throw Util2.missingProperty("paymentMethodFlow",
                "paymentMethodFlow", reader),
            controlFlow ?: throw Util2.missingProperty("controlFlow",
                "controlFlow", reader),
            amount, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: InsufficientFundsArgs?) {
        // Null is refused rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("paymentMethodFlow")
        booleanAdapter.toJson(writer, value.paymentMethodFlow)
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.name("amount")
        longAdapter.toJson(writer, value.amount)
        writer.endObject()
    }
}
