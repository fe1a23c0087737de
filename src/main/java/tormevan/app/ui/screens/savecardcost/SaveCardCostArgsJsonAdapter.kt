/*
 * Converts SaveCardCostArgs to and from a JSON object of five keys. fromJson collects each value
 * into a local variable and records in mask0 whether onDismissPopUpTo appeared. After endObject it
 * picks a constructor: the primary one when that key was present, or else a reflectively found
 * Kotlin default-argument constructor, cached in constructorRef. Required keys that are null or
 * missing throw, while paymentMethodId and onDismissPopUpTo accept null.
 */
package tormevan.app.ui.screens.savecardcost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import moshiutil.Util

import com.squareup.moshi.JsonReader.Options

import java.lang.reflect.Constructor

import org.bouncycastle.jcajce.provider.digest.a_2

class SaveCardCostArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaveCardCostArgs>() {
    @Volatile
    private var constructorRef: Constructor<SaveCardCostArgs>? = null

    /**
     * Index order matches the when branches in fromJson: 0 is amount, through 4 for
     * onDismissPopUpTo.
     */
    private val options: Options = Options.of("amount",
        "amountFormatted", "paymentMethodId", "paymentProvider",
        "onDismissPopUpTo")

    /**
     * Adapter for the primitive long type, since amount is a non-null Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "amountFormatted")

    /**
     * Same String lookup as stringAdapter; the fields read through it keep a null result instead
     * of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "paymentMethodId")

    override fun fromJson(reader: JsonReader): SaveCardCostArgs {
        var amount: Long? = null
        var amountFormatted: String? = null
        var paymentMethodId: String? = null
        var paymentProvider: String? = null
        var onDismissPopUpTo: String? = null
        // Stays -1 while onDismissPopUpTo is absent, so the default constructor applies its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                    "amount", reader)
                1 -> amountFormatted = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("amountFormatted", "amountFormatted", reader)
                // No null check here, so a JSON null and an absent key both leave paymentMethodId
                // null.
                2 -> paymentMethodId = nullableStringAdapter.fromJson(reader)
                3 -> paymentProvider = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paymentProvider", "paymentProvider", reader)
                4 -> {
                    onDismissPopUpTo = nullableStringAdapter.fromJson(reader)
                    // -17 is -1 with bit 4 (value 16) cleared; bit 4 stands for the fifth
                    // constructor parameter, telling the default constructor that onDismissPopUpTo
                    // was supplied, even when it is null.
                    mask0 = -17
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter that has a default was supplied, so the plain constructor is enough and
        // no reflection runs.
        if (mask0 == -17) {
            return SaveCardCostArgs(
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                amountFormatted = amountFormatted ?: throw Util.missingProperty("amountFormatted",
                    "amountFormatted", reader),
                paymentMethodId = paymentMethodId,
                paymentProvider = paymentProvider ?: throw Util.missingProperty("paymentProvider",
                    "paymentProvider", reader),
                onDismissPopUpTo = onDismissPopUpTo
            )
        } else {
            // The parameter types mirror the five properties, followed by the Int mask and the
            // marker type, matching the signature Kotlin generates for default arguments.
            val localConstructor: Constructor<SaveCardCostArgs> = this.constructorRef
                ?: SaveCardCostArgs::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // With mask0 still -1, the bit for onDismissPopUpTo is set, so the constructor ignores
            // the passed value and applies the declared default; the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                amountFormatted ?: throw Util.missingProperty("amountFormatted",
                    "amountFormatted", reader),
                paymentMethodId,
                paymentProvider ?: throw Util.missingProperty("paymentProvider",
                    "paymentProvider", reader),
                onDismissPopUpTo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SaveCardCostArgs?) {
        // Null input is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, whatever order they had when read.
        writer.beginObject()
        writer.name("amount")
        longAdapter.toJson(writer, value.amount)
        writer.name("amountFormatted")
        stringAdapter.toJson(writer, value.amountFormatted)
        writer.name("paymentMethodId")
        nullableStringAdapter.toJson(writer, value.paymentMethodId)
        writer.name("paymentProvider")
        stringAdapter.toJson(writer, value.paymentProvider)
        writer.name("onDismissPopUpTo")
        nullableStringAdapter.toJson(writer, value.onDismissPopUpTo)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(38, "GeneratedJsonAdapter(SaveCardCostArgs)")
}
