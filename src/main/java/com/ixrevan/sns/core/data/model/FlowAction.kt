/*
 * Flow action as the kit models it; its nested types mirror the server shape with the defaults
 * already applied.
 */
package com.ixrevan.sns.core.data.model

/**
 * An action the applicant performs after onboarding, with its documents and review.
 */
data class FlowAction(
    val id: String,
    val applicantId: String,
    val type: FlowActionType,
    val createdAt: String,
    val externalActionId: String,
    val requiredIdDocs: List<FlowActionItem>,
    val review: FlowActionDetails,
) {
    /**
     * One required document: its type, an optional value and the field names asked for.
     */
    data class FlowActionItem(
        val type: String,
        val value: String?,
        val fields: List<String>,
    )

    /**
     * Status, result and verificationId may be null; rejectLabels is never null but may be empty.
     */
    data class FlowActionDetails(
        val status: String?,
        val result: String?,
        val verificationId: String?,
        val rejectLabels: List<String>,
        val reviewRejectType: String?,
    )
}
