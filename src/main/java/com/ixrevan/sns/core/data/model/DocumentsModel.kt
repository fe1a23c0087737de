package com.ixrevan.sns.core.data.model

import kotlinx.serialization.Serializable

/**
 * The document sets the server lists for the applicant.
 */
@Serializable
data class DocumentsModel(
    val types: List<DocumentType> = emptyList(),
) {
    fun documents(): List<Document> = types.map { Document(it) }
}
