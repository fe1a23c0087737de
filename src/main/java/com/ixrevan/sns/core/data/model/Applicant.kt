package com.ixrevan.sns.core.data.model

import kotlinx.serialization.Serializable

/**
 * The person being verified, as the server describes them.
 */
@Serializable
data class Applicant(
    val id: String,
    val review: Review? = null,
    val agreement: ApplicantDetailsModel? = null,
    val requiredIdDocs: RequiredIdDocs? = null,
    val metadata: List<DocumentMetadata> = emptyList(),
    val info: Info? = null,
    val dataModel: DataModel? = null,
) {

    @Serializable
    data class Review(
        val levelName: String? = null,
        val reviewStatus: String? = null,
        val moderationComment: String? = null,
    )

    @Serializable
    data class RequiredIdDocs(
        val docSets: List<DocSet> = emptyList(),
    )

    @Serializable
    data class DocSet(
        val idDocSetType: DocumentType,
        val types: List<String> = emptyList(),
        val submitted: Boolean = false,
    )

    /**
     * One accepted document type of a document set.
     */
    data class IdDocType(private val type: String) {
        fun getType(): String = type
    }

    @Serializable
    data class Info(
        val firstName: String? = null,
        val lastName: String? = null,
        val dob: String? = null,
        val country: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val addresses: List<Map<String, String?>>? = null,
    )

    @Serializable
    data class DataModel(
        val descriptors: Map<String, Descriptor>? = null,
        val fields: Map<String, Map<String, String>>? = null,
    )

    @Serializable
    data class Descriptor(
        val values: Map<String, String>? = null,
    )

    /**
     * Document sets in the order the server asks for them.
     */
    val documents: List<Document>
        get() = requiredIdDocs?.docSets.orEmpty().map { Document(it.idDocSetType) }

    /**
     * Every status after "init" means the applicant sent everything and waits for or has a
     * review.
     */
    fun isComplete(): Boolean = review?.reviewStatus.let { it != null && it != STATUS_INIT }

    fun isReviewed(): Boolean = review?.reviewStatus == STATUS_COMPLETED

    /**
     * The document types accepted for the given document set; empty when the applicant is not
     * asked for it.
     */
    fun getExtraDocumentType(type: DocumentType): List<IdDocType> =
        requiredIdDocs?.docSets.orEmpty()
            .filter { it.idDocSetType == type }
            .flatMap { docSet -> docSet.types.map { IdDocType(it) } }

    /** Whether the applicant has sent the documents of the given set. */
    fun isSubmitted(type: DocumentType): Boolean =
        requiredIdDocs?.docSets.orEmpty().any { it.idDocSetType == type && it.submitted }

    fun getMetadata(type: DocumentType): List<DocumentMetadata> = metadata.filter { it.idDocSetType == type }

    companion object {
        const val STATUS_INIT = "init"
        const val STATUS_COMPLETED = "completed"
    }
}
