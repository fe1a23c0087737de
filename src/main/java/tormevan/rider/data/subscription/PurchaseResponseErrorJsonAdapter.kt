/*
 * Decodes and encodes PurchaseResponseError, whose four properties all have defaults, so fromJson
 * records which keys appeared and lets the Kotlin defaults fill the rest. When every key is
 * present it calls the normal constructor. Otherwise it calls the defaults constructor, found by
 * reflection and cached in a field for later calls. toJson writes all four keys in a fixed order
 * whatever their values.
 */
package tormevan.rider.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import org.bouncycastle.jcajce.provider.digest.a_2

class PurchaseResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseResponseError>() {
    val options: Options = Options.of(
        "action", "message_title", "message",
        "amount"
    )

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "action")

    val amountAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): PurchaseResponseError {
        reader.beginObject()
        // A cleared bit marks a property that was present; set bits take the constructor default.
        var mask0 = -1

        var action: String? = null
        var messageTitle: String? = null
        var message: String? = null
        var amount: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action = stringAdapter.fromJson(reader)
                     // Bit 0x1 belongs to action, 0x2 to messageTitle, 0x4 to message and 0x8 to
                     // amount; a present key clears its bit even when its value is null, so that
                     // null replaces the default.
                     mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    messageTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    amount = amountAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When all four keys are present, exactly the low four bits are cleared: -1 without 0x1,
        // 0x2, 0x4 and 0x8 is 0xfffffff0. If only "message" and "amount" arrive, mask0 is
        // 0xfffffff3 and the else branch runs.
        return if (mask0 == 0xfffffff0.toInt()) {
            PurchaseResponseError(
                action = action,
                messageTitle = messageTitle,
                message = message,
                amount = amount
            )
        } else {
            // The parameter list matches the Kotlin defaults constructor: the four properties,
            // then the int mask, then the marker type; any change to the data class's properties
            // must be mirrored here.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<PurchaseResponseError> =
                this.constructor ?: PurchaseResponseError::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { ctor ->
                    this.constructor = ctor
                }
            // The nulls passed for absent properties are ignored because their mask bits are still
            // set; the trailing null fills the marker slot.
            localConstructor.newInstance(
                action,
                messageTitle,
                message,
                amount,
                mask0,
                null
            )
        }
    }

    @Volatile
    var constructor: Constructor<PurchaseResponseError>? = null

    override fun toJson(writer: JsonWriter, value: PurchaseResponseError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("message_title")
        stringAdapter.toJson(writer, value.messageTitle)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    override fun toString(): String = a_2.s(43, "GeneratedJsonAdapter(PurchaseResponseError)")

}
