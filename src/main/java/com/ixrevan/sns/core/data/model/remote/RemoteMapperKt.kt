/*
 * Turns a remote flow action source into the FlowAction model, sending nested group items and the
 * review summary through their own converters and copying the other fields as they are.
 */
package com.ixrevan.sns.core.data.model.remote

import com.ixrevan.sns.core.data.model.FlowAction

internal fun FlowActionSource.FlowActionGroup.FlowActionGroupItem.toActionItem() = FlowAction.FlowActionItem(
    type = type,
    value = value,
    fields = fields
)

internal fun FlowActionSource.FlowActionSummary.toActionDetails() = FlowAction.FlowActionDetails(
    status = status,
    result = result,
    verificationId = verificationId,
    rejectLabels = rejectLabels,
    reviewRejectType = reviewRejectType
)

/**
 * Maps each required document item through toActionItem, keeping their order, and the review
 * through toActionDetails.
 */
internal fun FlowActionSource.toAction(): FlowAction {
    return FlowAction(
        id = id,
        applicantId = applicantId,
        type = type,
        createdAt = createdAt,
        externalActionId = externalActionId,
        requiredIdDocs = requiredIdDocs.items.map { it.toActionItem() },
        review = review.toActionDetails()
    )
}
