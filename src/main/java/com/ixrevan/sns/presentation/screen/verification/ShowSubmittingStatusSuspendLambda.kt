/*
 * Builds the screen state for the submitting step. It either hands off to the view model's full
 * status state, or builds an incomplete-status content state from localized strings and one view
 * item per document.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.presentation.helper.DocumentItemsParams
import com.ixrevan.sns.core.presentation.helper.viewItemForDocument

internal class ShowSubmittingStatusSuspendLambda(
    private val params: DocumentItemsParams,
    private val viewModel: SNSApplicantStatusViewModel,
) {

    suspend fun invokeTyped(state: VerificationState?): VerificationState {
        // Either check being true is enough to skip the incomplete view, so the document items are
        // built only when both are false.
        return if (params.applicant.isComplete() || viewModel.areDocumentsComplete(params)) {
            viewModel.buildStatusState()
        } else {
            // Incomplete applicant: show the incomplete status with the document list
            val title = viewModel.getString("sns_status_INCOMPLETE_title")
            val subtitle = viewModel.getString("sns_status_INCOMPLETE_subtitle")
            val footer = viewModel.getString("sns_status_INCOMPLETE_footerHtml")

            // Each document is rendered with ApplicantStatus.Submitting whatever its own status
            // is, so every item is built for the same status.
            val items = viewModel.documentsForApplicant(params.documents, params.applicant).map { document ->
                viewItemForDocument(viewModel.viewItemsContext(), document, ApplicantStatus.Submitting, params = params)
            }
            VerificationState.ContentState(title, subtitle, footer, items, viewModel.getString("sns_status_INITIAL_action_continue"))
        }
    }
}
