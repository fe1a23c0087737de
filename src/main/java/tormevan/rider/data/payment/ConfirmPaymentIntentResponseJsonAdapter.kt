/*
 * Moshi adapter for ConfirmPaymentIntentResponse. fromJson collects the three optional values plus
 * a mask of which keys were seen. With all three present it calls the constructor directly;
 * otherwise it calls the reflective default constructor cached in constructorRef. No property is
 * required, so this code raises no missing-property or unexpected-null error.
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

class ConfirmPaymentIntentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmPaymentIntentResponse>() {

    @Volatile
    private var constructorRef: Constructor<ConfirmPaymentIntentResponse>? = null

    private val options = Options.of("message", "secret", "requires_action")

    /**
     * One nullable string adapter is shared by message and secret.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    /**
     * The boxed Boolean type lets the flag hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "requiresAction")

    override fun fromJson(reader: JsonReader): ConfirmPaymentIntentResponse {
        reader.beginObject()
        var message: String? = null
        var secret: String? = null
        var requiresAction: Boolean? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { message = stringAdapter.fromJson(reader); mask = mask and 0x1.inv() }
                1 -> { secret = stringAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                // Bits 0x1, 0x2 and 0x4 follow parameter positions 0, 1 and 2.
                2 -> { requiresAction = booleanAdapter.fromJson(reader); mask = mask and 0x4.inv() }
            }
        }
        reader.endObject()

        // -8 is -1 with the low three bits cleared, meaning every key was present.
        if (mask == -8) {
            return ConfirmPaymentIntentResponse(
                message = message,
                secret = secret,
                requiresAction = requiresAction
            )
        }

        val constructor = constructorRef ?: ConfirmPaymentIntentResponse::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Example: a body with only "secret" leaves mask at -3. Bits 0 and 2 stay set, so message
        // and requiresAction take their defaults, which are null.
        return constructor.newInstance(message, secret, requiresAction, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ConfirmPaymentIntentResponse?) {
        // A null object is refused; otherwise all three names are written even when their values
        // are null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message"); stringAdapter.toJson(writer, value.message)
        writer.name("secret"); stringAdapter.toJson(writer, value.secret)
        writer.name("requires_action"); booleanAdapter.toJson(writer, value.requiresAction)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(50, "GeneratedJsonAdapter(ConfirmPaymentIntentResponse)")
}
