package com.ixrevan.sns.presentation.screen.verification

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantDetailsModel
import com.ixrevan.sns.core.data.model.CachedDataModel
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentOrder
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import com.ixrevan.sns.core.data.source.extensions.ExtensionsRepository
import com.ixrevan.sns.core.domain.SendAgreementUseCase
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.base.adapter.SNSModeratorCommentViewItem
import com.ixrevan.sns.core.presentation.helper.DocumentItemsParams
import com.ixrevan.sns.core.presentation.helper.viewItemForDocument
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * The verification status screen. It starts empty; each snapshot of the repository rebuilds it:
 * a reviewed applicant gets the reviewed status, an applicant who sent everything the pending
 * status, any other applicant the initial document list. [continueVerification] shows the
 * documents still being sent.
 */
internal class SNSApplicantStatusViewModel(
    commonRepository: CommonRepository,
    private val sendAgreementUseCase: SendAgreementUseCase,
    dataRepository: DataRepository,
    val repository: ExtensionsRepository,
) : SNSViewModel<VerificationState>(commonRepository, dataRepository, VerificationState.createEmptyState()) {

    /** Opens [content], a page address or an HTML text. */
    class OpenUrlEvent(val content: String) : SNSViewModelEvent

    private var applicant: Applicant? = null
    private var cached: CachedDataModel? = null
    private var documents: List<Document> = emptyList()

    override suspend fun onPrepare() {
        viewModelScope.launch {
            merge(dataRepository.getStateFlow(), dataRepository.getDataFlow())
                .map { snapshot -> snapshot?.let { DataRepository.Update.from(it) } }
                .catch { emit(DataRepository.Update.failure(it)) }
                .collect { RepoUpdateCollector(this@SNSApplicantStatusViewModel).invokeRepoUpdate(it) }
        }
    }

    /** Rebuilds the screen from the parts given; a missing applicant leaves it as it is. */
    fun updateState(cached: CachedDataModel?, applicant: Applicant?, documents: List<Document>?) {
        this.cached = cached
        this.applicant = applicant
        this.documents = documents ?: applicant?.documents.orEmpty()
        val current = applicant ?: return
        val params = DocumentItemsParams(current, this.documents, cached)
        when {
            current.isReviewed() -> updateState(ReviewedStatusBuilder(buildReviewedStatus())::resolveReviewedStatus)
            current.isComplete() -> updateState { buildStatusState() }
            else -> updateState(InitialStatusBuilder(params, this)::buildInitialStatus)
        }
    }

    /** Shows the documents as being sent, or the pending status once all are there. */
    fun continueVerification() {
        val current = applicant ?: return
        val params = DocumentItemsParams(current, documents, cached)
        updateState(ShowSubmittingStatusSuspendLambda(params, this)::invokeTyped)
    }

    fun onTermsLinkClicked(link: String) {
        viewModelScope.launch { TermsLinkClickHandler(link, this@SNSApplicantStatusViewModel).runTermsLinkClick(this) }
    }

    fun onLinkClicked(url: String) {
        sendEvent(OpenUrlEvent(url))
    }

    /** Records the applicant's agreement; the screen is rebuilt from the applicant it returns. */
    fun acceptAgreement(agreement: ApplicantDetailsModel) {
        val current = applicant ?: return
        viewModelScope.launch {
            sendAgreementUseCase(current, agreement)
                .onSuccess { dataRepository.updateApplicant(it) }
                .onFailure { onError(it) }
        }
    }

    fun showExitConfirmation() {
        val confirmation = ExitConfirmation(
            title = localized("sns_alert_lostData_title"),
            message = localized("sns_alert_lostData_message"),
            confirmText = localized("sns_alert_action_confirm"),
            cancelText = localized("sns_alert_action_cancel"),
        )
        updateState { state ->
            VerificationState.ExitConfirmationState(
                content = mapOf("documents" to state.documents),
                footer = state.footer,
                buttonText = state.buttonText,
                exitConfirmation = confirmation,
            )
        }
    }

    /** A failure while the screen is still empty leaves nothing to show. */
    fun handleFailure(error: Throwable) {
        throwError(error, documentType)
    }

    fun localized(key: String): String? = strings.resourceText(key)

    fun getString(key: String): String? = strings.getString(key)

    fun hasAgreement(): Boolean = applicant?.agreement != null

    fun viewItemsContext(): ExtensionsRepository = repository

    /** The documents in the order the applicant's document sets list them. */
    fun documentsFor(documents: List<Document>, applicant: Applicant): List<Document> =
        documents.sortedWith(DocumentOrder(applicant))

    /** Only the documents the applicant is asked for, in the applicant's order. */
    fun documentsForApplicant(documents: List<Document>, applicant: Applicant): List<Document> {
        val required = applicant.documents.map { it.type }.toSet()
        return documentsFor(documents.filter { it.type in required }, applicant)
    }

    /** True when the applicant has sent every document of the list. */
    fun areDocumentsComplete(params: DocumentItemsParams): Boolean =
        params.documents.isNotEmpty() && params.documents.all { params.applicant.isSubmitted(it.type) }

    /** The pending status: everything sent, the review is on its way. */
    fun buildStatusState(): VerificationState = VerificationState.ContentState(
        localized("sns_status_PENDING_title"),
        localized("sns_status_PENDING_subtitle"),
        localized("sns_status_PENDING_footerHtml"),
        emptyList(),
        null,
    )

    /** The reviewed status, with the reviewer's comment when there is one. */
    fun buildReviewedStatus(): VerificationState {
        val comment = applicant?.review?.moderationComment
        val footer = localized("sns_status_REVIEWED_footerHtml")
        return if (comment != null) {
            VerificationState.ModeratorCommentState(
                SNSModeratorCommentViewItem(localized("sns_status_REVIEWED_comment_title"), comment),
                footer,
            )
        } else {
            VerificationState.ContentState(
                localized("sns_status_REVIEWED_title"),
                localized("sns_status_REVIEWED_subtitle"),
                footer,
                emptyList(),
                null,
            )
        }
    }
}
