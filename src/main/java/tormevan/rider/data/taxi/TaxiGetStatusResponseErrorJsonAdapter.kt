/*
 * Converts TaxiGetStatusResponseError to and from a JSON object with two optional string keys,
 * message_title and message, both decoded through one nullable String adapter. fromJson tracks in
 * a two-bit mask which keys appeared and uses the primary constructor only when both did.
 * Otherwise it uses the Kotlin defaults constructor, looked up once by reflection and kept in
 * constructorRef, which supplies null for each absent key.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaxiGetStatusResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiGetStatusResponseError>() {
    @Volatile
    var constructorRef: Constructor<TaxiGetStatusResponseError>? = null

    val options: JsonReader.Options = JsonReader.Options.of("message_title", "message")

    val messageTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "messageTitle")

    override fun toString(): String = ("GeneratedJsonAdapter(" + "TaxiGetStatusResponseError" + ")")

    override fun fromJson(reader: JsonReader): TaxiGetStatusResponseError {
        reader.beginObject()
        var messageTitle: String? = null
        var message: String? = null
        // Each bit stands for a property with a default value; it is cleared once the property is read
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted here and still clears the bit, so the key
                    // counts as present.
                    messageTitle = messageTitleAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    message = messageTitleAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x1 and 0x2 from -1 gives -4; with only message present the mask is -3, so
        // bit 0x1 is still set and messageTitle takes its default.
        if (mask == -4) {
            return TaxiGetStatusResponseError(
                messageTitle = messageTitle,
                message = message
            )
        }
        // Some defaulted properties are missing, so the defaults constructor fills them in
        val constructor = constructorRef ?: TaxiGetStatusResponseError::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter that the defaults constructor declares
        // after the mask.
        return constructor.newInstance(messageTitle, message, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TaxiGetStatusResponseError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_title").also { messageTitleAdapter.toJson(writer, value.messageTitle) }
        writer.name("message").also { messageTitleAdapter.toJson(writer, value.message) }
        writer.endObject()
    }
}
