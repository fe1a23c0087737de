/*
 * Builds the screen state for an applicant who has not been reviewed yet. If the applicant in
 * params is already reviewed, it returns the view model's reviewed status instead. Otherwise it
 * gathers localized title, subtitle, footer and button text from the view model. It pairs them
 * with one view item per document and wraps the result in a ContentState.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.presentation.helper.DocumentItemsParams
import com.ixrevan.sns.core.presentation.helper.viewItemForDocument

internal class InitialStatusBuilder(
    private val params: DocumentItemsParams,
    private val viewModel: SNSApplicantStatusViewModel,
) {

  suspend fun buildInitialStatus(state: VerificationState): VerificationState {
      // A reviewed applicant returns early, so none of the localization or document work below
      // runs.
      if (params.applicant.isReviewed()) {
          return viewModel.buildReviewedStatus()
      }

      val title = viewModel.localized(
          "sns_status_INITIAL_title",
      )
      val subtitle = viewModel.localized(
          "sns_status_INITIAL_subtitle",
      )
      val footer = if (!viewModel.hasAgreement()) {
          viewModel.localized("sns_status_INITIAL_footerHtml")
      } else {
          viewModel.localized("sns_status_INITIAL_footerHtml_noAgreement")
      }

      // The view model picks the documents for this applicant, and each becomes a view item. Every
      // item is built with ApplicantStatus.None rather than a status of its own.
      val items = viewModel.documentsFor(
          params.documents,
          params.applicant
      ).map { document ->
          viewItemForDocument(
              viewModel.repository,
              document = document,
              status = ApplicantStatus.None,
              params = params
          )
      }

      val actionText = viewModel.localized(
          "sns_status_INITIAL_action_continue",
      )

      return VerificationState.ContentState(
          title = title,
          subtitle = subtitle,
          footer = footer,
          documents = items,
          buttonText = actionText
      )
  }
}
