/*
 * String-backed document set type with checks for the two known values and a serializer that
 * writes and reads it as a bare JSON string.
 */
package com.ixrevan.sns.core.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A document set type such as "IDENTITY" or "SELFIE". Encoded as its plain string value.
 */
@Serializable(with = DocumentType.Serializer::class)
data class DocumentType(val value: String) {

    /**
     * Returns the same string as the value property.
     */
    fun value(): String = value

    /**
     * Case-sensitive: "identity" does not match.
     */
    val isIdentity: Boolean
        get() = value == IDENTITY

    val isSelfie: Boolean
        get() = value == SELFIE

    /**
     * Used through the class annotation, so fields such as DocSet.idDocSetType decode from plain
     * strings like "SELFIE" rather than objects.
     */
    object Serializer : KSerializer<DocumentType> {
        override val descriptor = PrimitiveSerialDescriptor("DocumentType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: DocumentType) {
            encoder.encodeString(value.value)
        }

        /**
         * Any string is accepted, so unknown types become DocumentType values too and equality
         * compares the raw string.
         */
        override fun deserialize(decoder: Decoder): DocumentType = DocumentType(decoder.decodeString())
    }

    companion object {
        const val IDENTITY = "IDENTITY"
        const val SELFIE = "SELFIE"
    }
}
