package codec

/** What a polymorphic serializer writes with. */
typealias SerialContext = kotlinx.serialization.encoding.Encoder

/** What a polymorphic serializer reads with. */
typealias SerialKey = kotlinx.serialization.encoding.CompositeDecoder
