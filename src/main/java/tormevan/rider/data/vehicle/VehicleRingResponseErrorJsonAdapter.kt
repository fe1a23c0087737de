/*
 * Converts VehicleRingResponseError to and from JSON through Moshi, with one adapter per property.
 * Reading records in a bitmask which of the three keys appeared. It then uses the plain
 * constructor when all three appeared and a cached reflective default-arguments constructor
 * otherwise.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class VehicleRingResponseErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehicleRingResponseError>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("ring_action_enabled", "message_title", "message")

    private val ringActionEnabledAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ringActionEnabled")

    private val titleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The target is non-null String, so an explicit JSON null for message is rejected during
     * reading, while an absent key falls back to the empty-string default.
     */
    private val messageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Cached after the first lookup; it is volatile so the cached value is visible across threads.
     */
    @Volatile private var constructorRef: Constructor<VehicleRingResponseError>? = null

    override fun fromJson(reader: JsonReader): VehicleRingResponseError {
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        var ringActionEnabled: Boolean? = null
        var title: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ringActionEnabled = ringActionEnabledAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = titleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    message = messageAdapter.fromJson(reader)
                        ?: throw unexpectedNull("message", "message", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 has bits 0 to 2 cleared, so this path requires all three keys; message!!
        // holds because its branch already rejected null.
        return if (mask == 0xfffffff8.toInt()) {
            VehicleRingResponseError(
                ringActionEnabled = ringActionEnabled,
                title = title,
                message = message!!,
            )
        } else {
            // Example: a reply with only message clears just bit 2, leaving the mask at
            // 0xfffffffb, so ringActionEnabled and title default to null through this constructor.
            val ctor = constructorRef ?: VehicleRingResponseError::class.java
                .getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The mask tells the constructor which defaults to apply, and the trailing null fills
            // the marker parameter.
            ctor.newInstance(ringActionEnabled, title, message, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VehicleRingResponseError?) {
        // Null values are refused; callers wrap the adapter with nullSafe to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ring_action_enabled")
        ringActionEnabledAdapter.toJson(writer, value.ringActionEnabled)
        writer.name("message_title")
        titleAdapter.toJson(writer, value.title)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("VehicleRingResponseError").append(')')
        }
}
