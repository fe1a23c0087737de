/*
 * Builds the Json instance the kit's Retrofit converter uses and registers AnyValueSerializer for
 * Any. The serializer turns plain Kotlin maps, lists and primitives into a JsonElement tree when
 * writing. When reading, it turns the tree back into nested Map, List, String, Boolean, Long and
 * Double values.
 */
package com.ixrevan.sns.core.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.modules.SerializersModule

/**
 * The kit's JSON settings: unknown keys are skipped, and untyped values (Any) are written as the
 * JSON they hold.
 */
fun createJson(): Json = Json {
    ignoreUnknownKeys = true
    // Lenient parsing also accepts input that isn't strict JSON, such as unquoted strings.
    isLenient = true
    // A null or unknown enum value for a property that has a default yields the default instead of
    // failing.
    coerceInputValues = true
    serializersModule = SerializersModule {
        // Applies only where Any is looked up contextually, such as properties marked @Contextual.
        contextual(Any::class, AnyValueSerializer)
    }
}

/**
 * Strings, numbers, booleans, maps and lists, nested freely; other values are written as their
 * text.
 */
internal object AnyValueSerializer : KSerializer<Any> {

    /**
     * Borrowing JsonElement's descriptor ties this to Json formats. The casts below fail with a
     * ClassCastException under any other format.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Any) {
        (encoder as JsonEncoder).encodeJsonElement(value.toJsonElement())
    }

    /**
     * Decoding a JSON null at the top gives JsonNull, because the result type is non-null. Nested
     * nulls stay null inside maps and lists.
     */
    override fun deserialize(decoder: Decoder): Any =
        (decoder as JsonDecoder).decodeJsonElement().toValue() ?: JsonNull

    private fun Any?.toJsonElement(): JsonElement = when (this) {
        null -> JsonNull
        is JsonElement -> this
        is String -> JsonPrimitive(this)
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is Map<*, *> -> JsonObject(entries.associate { (key, value) -> key.toString() to value.toJsonElement() })
        is Iterable<*> -> JsonArray(map { it.toJsonElement() })
        is Array<*> -> JsonArray(map { it.toJsonElement() })
        else -> JsonPrimitive(toString())
    }

    private fun JsonElement.toValue(): Any? = when (this) {
        is JsonNull -> null
        is JsonObject -> mapValues { (_, value) -> value.toValue() }
        is JsonArray -> map { it.toValue() }
        is JsonPrimitive -> when {
            // A quoted "42" stays a String. Only unquoted literals are checked as boolean or
            // number.
            isString -> content
            booleanOrNull != null -> booleanOrNull
            // Numbers are tried as Long first: 42 gives Long 42, while 1.5 and 1e30 fall through
            // to Double.
            longOrNull != null -> longOrNull
            else -> doubleOrNull
        }
    }
}
