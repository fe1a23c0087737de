/*
 * Provides a base for kotlinx.serialization decoders, plus a helper that writes the shared fields
 * of a Sentry event. The class acts as both Decoder and CompositeDecoder, so beginStructure and
 * decodeInline hand back the same instance. Element reads ignore the descriptor and index and
 * forward to the matching single-value read. Every floating, boolean, char, string and enum read
 * ends in decodeValue, which throws unless a subclass overrides it, while subclasses must supply
 * the four integer reads. The companion's serializeBaseEvent is unrelated to decoding and only
 * emits JSON members into a writer.
 */
package app.ui2

import io.sentry.ILogger
import io.sentry.ObjectWriter
import io.sentry.SentryBaseEvent
import java.io.IOException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

@OptIn(ExperimentalSerializationApi::class)
abstract class SentryEventCodec : Decoder, CompositeDecoder {

    /**
     * previousValue is ignored, so each element is decoded fresh rather than merged into an
     * existing value.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeFloat(): Float = decodeValue()

    override fun decodeDouble(): Double = decodeValue()

    /**
     * Returning Nothing lets this one method stand in for any return type. An override must still
     * throw or never return, since Nothing has no values.
     */
    open fun decodeValue(): Nothing =
        throw SerializationException("${this::class} can't retrieve untyped values")

    /**
     * No per-structure state is kept, so nested objects and lists are read by the same instance
     * and endStructure has nothing to undo.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)

    override fun decodeBoolean(): Boolean = decodeValue()

    override fun decodeChar(): Char = decodeValue()

    /**
     * A nullable deserializer handles nulls itself and is always called. For a non-nullable one, a
     * false not-null mark yields null without reading anything. With the default mark of true,
     * this always decodes.
     */
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? = if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) null else decodeSerializableValue(deserializer)

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    override fun decodeString(): String = decodeValue()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    /**
     * By default every value is reported as present; a subclass that can see a null token
     * overrides this.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeValue()

    /**
     * Decodes with the descriptor of the element at index, so an inline property gets its own
     * type's descriptor rather than that of the containing class.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    /**
     * Only these four integer reads are required of subclasses; Int elements forward to decodeInt
     * above.
     */
    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    abstract override fun decodeByte(): Byte

    companion object {
        /**
         * Writes the shared event fields under their JSON keys, skipping absent or empty ones.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun serializeBaseEvent(event: SentryBaseEvent, writer: ObjectWriter, logger: ILogger) {
            // Emits members into an object the caller has already opened, since nothing here
            // begins or ends one. An IOException from the writer stops the method, leaving earlier
            // members already written.
            if (event.eventId != null) {
                writer.name("event_id")
                writer.value(logger, event.eventId)
            }
            // contexts is the one member written without any null or empty check.
            writer.name("contexts")
            writer.value(logger, event.contexts)
            if (event.sdk != null) {
                writer.name("sdk")
                writer.value(logger, event.sdk)
            }
            if (event.request != null) {
                writer.name("request")
                writer.value(logger, event.request)
            }
            // Collections are skipped when null or empty, the other members only when null. For
            // example, an event with an id, empty tags and no release produces event_id and
            // contexts but neither tags nor release.
            val tags = event.tags
            if (tags != null && !tags.isEmpty()) {
                writer.name("tags")
                writer.value(logger, event.tags)
            }
            // Plain strings use the writer's string overload without the logger, while object
            // values go through value(logger, ...) so the writer serializes them.
            if (event.release != null) {
                writer.name("release")
                writer.value(event.release)
            }
            if (event.environment != null) {
                writer.name("environment")
                writer.value(event.environment)
            }
            if (event.platform != null) {
                writer.name("platform")
                writer.value(event.platform)
            }
            if (event.user != null) {
                writer.name("user")
                writer.value(logger, event.user)
            }
            if (event.serverName != null) {
                writer.name("server_name")
                writer.value(event.serverName)
            }
            if (event.dist != null) {
                writer.name("dist")
                writer.value(event.dist)
            }
            val breadcrumbs = event.breadcrumbs
            if (breadcrumbs != null && !breadcrumbs.isEmpty()) {
                writer.name("breadcrumbs")
                writer.value(logger, event.breadcrumbs)
            }
            if (event.debugMeta != null) {
                writer.name("debug_meta")
                writer.value(logger, event.debugMeta)
            }
            val extras = event.extras
            if (extras != null && !extras.isEmpty()) {
                // The key is the singular extra, although the property is extras.
                writer.name("extra")
                writer.value(logger, event.extras)
            }
        }
    }
}
