@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package polymorphic

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.SerializationException

/** kotlinx.serialization's polymorphic serializer: finds the serializer of a subclass of its base class. */
typealias SerializerRegistry = AbstractPolymorphicSerializer<Any>

/** The base class whose subclasses this serializer handles. */
fun SerializerRegistry.baseClass(): KClass<Any> = baseClass

/** The serializer of the subclass named [className] in what [decoder] reads; null when none is registered. */
@Suppress("UNCHECKED_CAST")
fun SerializerRegistry.serializerForName(decoder: CompositeDecoder, className: String?): KSerializer<Any>? =
    findPolymorphicSerializerOrNull(decoder, className) as KSerializer<Any>?

/** The serializer of [value]'s class for [encoder]; null when none is registered. */
@Suppress("UNCHECKED_CAST")
fun SerializerRegistry.serializerForValue(encoder: Encoder, value: Any): KSerializer<Any>? =
    findPolymorphicSerializerOrNull(encoder, value) as KSerializer<Any>?

/** Fails for a subclass [subClassName] of [baseClass] that has no registered serializer. */
fun throwNotRegistered(subClassName: String?, baseClass: KClass<*>): Nothing {
    val scope = "in the polymorphic scope of '${baseClass.simpleName}'"
    throw SerializationException(
        if (subClassName == null) {
            "Class discriminator was missing and no default serializers were registered $scope."
        } else {
            "Serializer for subclass '$subClassName' is not found $scope.\n" +
                "Check if class with serial name '$subClassName' exists and serializer is registered in a corresponding SerializersModule.\n" +
                "To be registered automatically, class '$subClassName' has to be '@Serializable', and the base class '${baseClass.simpleName}' has to be sealed and '@Serializable'."
        }
    )
}
