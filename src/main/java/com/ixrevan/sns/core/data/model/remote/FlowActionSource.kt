/*
 * Server shape of a flow action; the defaults let a payload without requiredIdDocs or review still
 * decode, giving an empty item list and an all-null summary.
 */
package com.ixrevan.sns.core.data.model.remote

import com.ixrevan.sns.core.data.model.FlowActionType
import kotlinx.serialization.Serializable

/**
 * A flow action as the server sends it; [toAction] turns it into the kit's model.
 */
@Serializable
internal data class FlowActionSource(
    val id: String,
    val applicantId: String,
    val type: FlowActionType,
    val createdAt: String,
    val externalActionId: String,
    val requiredIdDocs: FlowActionGroup = FlowActionGroup(),
    val review: FlowActionSummary = FlowActionSummary(),
) {
    /**
     * Items sit under an items key rather than a bare list.
     */
    @Serializable
    data class FlowActionGroup(
        val items: List<FlowActionGroupItem> = emptyList(),
    ) {
        /**
         * Only type is required; value and fields default to null and empty.
         */
        @Serializable
        data class FlowActionGroupItem(
            val type: String,
            val value: String? = null,
            val fields: List<String> = emptyList(),
        )
    }

    /**
     * Every field is optional, so an empty object decodes.
     */
    @Serializable
    data class FlowActionSummary(
        val status: String? = null,
        val result: String? = null,
        val verificationId: String? = null,
        val rejectLabels: List<String> = emptyList(),
        val reviewRejectType: String? = null,
    )
}
