package com.ixrevan.sns.core.data.model

/**
 * One document the applicant is asked for, identified by its type.
 */
data class Document(val type: DocumentType) {

    companion object {
        fun fromKey(key: String): Document = Document(DocumentType(key))
    }
}
