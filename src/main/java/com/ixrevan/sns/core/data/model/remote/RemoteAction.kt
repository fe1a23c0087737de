/*
 * Models, for kotlinx.serialization, an action record holding its identifiers, flow type, creation
 * time, required document sets and review state, with a nested class for each nested object.
 */
package com.ixrevan.sns.core.data.model.remote

import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.FlowActionType
import com.ixrevan.sns.core.data.model.VideoRequiredType
import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteAction(
    val id: String,
    val applicantId: String,
    val type: FlowActionType,
    val createdAt: String,
    val externalActionId: String,
    val requiredIdDocs: RequiredIdDocs,
    val review: Review
) {
    /**
     * Every field is nullable and defaults to null, so any of them may be absent from the input.
     */
    @Serializable
    data class Review(
        val reprocessing: Boolean? = null,
        val notificationFailureCnt: Int? = null,
        val reviewStatus: String? = null,
        val autoChecked: Boolean? = null,
        val createDate: String? = null
    )

    @Serializable
    data class RequiredIdDocs(
        val docSets: List<DocSetsItem>
    ) {
        /**
         * Each set pairs a document type with its type strings and video requirement, and none of
         * these has a default.
         */
        @Serializable
        data class DocSetsItem(
            val idDocSetType: DocumentType,
            val types: List<String>,
            val videoRequired: VideoRequiredType
        )
    }
}
