package com.ixrevan.sns.core.data.model

/**
 * Orders documents as the applicant's required document sets list them; documents the applicant
 * does not list go last, in their previous order.
 */
class DocumentOrder(applicant: Applicant) : Comparator<Document> {

    private val positions: Map<DocumentType, Int> =
        applicant.documents.withIndex().associate { (index, document) -> document.type to index }

    override fun compare(first: Document, second: Document): Int =
        position(first).compareTo(position(second))

    private fun position(document: Document): Int = positions[document.type] ?: Int.MAX_VALUE
}
