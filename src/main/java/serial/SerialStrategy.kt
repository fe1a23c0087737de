package serial

/** A serializer of one class, as the polymorphic look-ups return it. */
typealias SerialStrategy = kotlinx.serialization.KSerializer<Any>
