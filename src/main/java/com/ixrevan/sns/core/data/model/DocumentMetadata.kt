package com.ixrevan.sns.core.data.model

import kotlinx.serialization.Serializable

/**
 * A key and value the server keeps for one document set of the applicant.
 */
@Serializable
data class DocumentMetadata(
    val idDocSetType: DocumentType? = null,
    val key: String? = null,
    val value: String,
) {
    enum class Type(val value: String) {
        DEFAULT("default"),
    }
}
