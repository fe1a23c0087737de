/*
 * Reads and writes ContinueRideResponseError, whose four properties all have Kotlin defaults.
 * fromJson records in a bitmask which keys the JSON supplied. When all four appeared, it calls the
 * constructor directly; otherwise it calls the class's defaults constructor by reflection, so
 * omitted properties take their declared defaults. toJson always writes all four keys.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import moshiutil.Util
import org.bouncycastle.jcajce.provider.digest.a_2

/**
 * @see ContinueRideResponseError
 */
class ContinueRideResponseErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContinueRideResponseError>() {
    @Volatile
    private var constructorRef: Constructor<ContinueRideResponseError>? = null

    private val options: Options = Options.of(
        "message", "action_insufficient_funds", "insufficient_funds_amount",
        "payment_method_flow")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "actionInsufficientFunds")
    /**
     * The boxed Long type lets insufficient_funds_amount accept a JSON null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "insufficientFundsAmount")

    override fun toString(): String = a_2.s(47, "GeneratedJsonAdapter(ContinueRideResponseError)")

    override fun fromJson(reader: JsonReader): ContinueRideResponseError {
        var message: String? = null
        // The booleans start at false only to give the locals a non-null value; when their key is
        // missing, the mask bit stays set and the constructor uses the default instead of this
        // value.
        var actionInsufficientFunds: Boolean? = false
        var insufficientFundsAmount: Long? = null
        var paymentMethodFlow: Boolean? = false
        // Bits 0 to 3 stand for message, action_insufficient_funds, insufficient_funds_amount and
        // payment_method_flow. Starting at -1 sets all of them, and each key read clears its own
        // bit, even when the value read is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    actionInsufficientFunds = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("actionInsufficientFunds",
                                    "action_insufficient_funds", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    insufficientFundsAmount = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    paymentMethodFlow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodFlow",
                            "payment_method_flow", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only message and payment_method_flow are present, bits 1 and 2 stay set,
        // giving 0xfffffff6 and the reflective path. The low four bits are all clear only when
        // every key appeared.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ContinueRideResponseError(
                message = message,
                actionInsufficientFunds = actionInsufficientFunds!!,
                insufficientFundsAmount = insufficientFundsAmount,
                paymentMethodFlow = paymentMethodFlow!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ContinueRideResponseError> = this.constructorRef ?:
                    ContinueRideResponseError::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, Long::class.javaObjectType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef  = it }
            // Arguments follow the defaults-constructor signature: the four values, then the mask,
            // whose set bits choose which defaults apply, then null for the
            // DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                message,
                actionInsufficientFunds,
                insufficientFundsAmount,
                paymentMethodFlow,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ContinueRideResponseError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("action_insufficient_funds")
        booleanAdapter.toJson(writer, value.actionInsufficientFunds)
        writer.name("insufficient_funds_amount")
        longAdapter.toJson(writer, value.insufficientFundsAmount)
        writer.name("payment_method_flow")
        booleanAdapter.toJson(writer, value.paymentMethodFlow)
        writer.endObject()
    }
}
