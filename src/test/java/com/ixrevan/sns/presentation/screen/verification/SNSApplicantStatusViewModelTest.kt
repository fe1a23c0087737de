/*
 * Robolectric tests of SNSApplicantStatusViewModel, built on a repository that reads from
 * FakeCommonService and FakeApplicantDataSource. Each test first puts an applicant on source, then
 * calls startedModel, which loads that applicant, marks the SDK Ready, creates and prepares the
 * model, and drains the main looper. A push from the server is acted out by replacing
 * source.applicant and emitting ApplicantStatusChange on source.messages, then idling again. The
 * screen titles come from the strings map on the service, so each expected title names the status
 * the model chose.
 */
package com.ixrevan.sns.presentation.screen.verification

import android.app.Application
import android.os.Looper
import com.ixrevan.sns.FakeApplicantDataSource
import com.ixrevan.sns.FakeCommonService
import com.ixrevan.sns.applicant
import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.source.common.CommonRepositoryImpl
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import com.ixrevan.sns.core.data.source.extensions.ExtensionsRepository
import com.ixrevan.sns.core.domain.SendAgreementUseCase
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.dataRepository
import com.ixrevan.sns.docSet
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SNSApplicantStatusViewModelTest {

    /**
     * The assertions compare titles against exactly these texts, one per status name inside the
     * key, so a changed text here must change the matching assertion too.
     */
    private val service = FakeCommonService().apply {
        strings = DataRepository.DynamicDataState(
            mapOf(
                "sns_status_INITIAL_title" to "Verify your identity",
                "sns_status_INCOMPLETE_title" to "Documents on their way",
                "sns_status_PENDING_title" to "Verification in progress",
                "sns_status_REVIEWED_title" to "Verified",
            ),
        )
    }
    private val source = FakeApplicantDataSource()
    private val repository = dataRepository(service, source)
    private val common = CommonRepositoryImpl(service)

    /**
     * Callers must set source.applicant first. The steps run in order: copy the applicant to the
     * service, refresh, reload, set Ready, and only then build and prepare the model, so prepare
     * finds this applicant already loaded.
     */
    private fun startedModel(): SNSApplicantStatusViewModel = runBlocking {
        service.applicant = source.applicant
        repository.refreshAll()
        repository.getApplicant(reload = true)
        common.setState(SNSSDKState.Ready)
        SNSApplicantStatusViewModel(common, SendAgreementUseCase(common), repository, ExtensionsRepository()).also {
            it.prepare()
            // Drains what prepare posted to the main looper, so the state is settled before a test
            // reads it.
            idle()
        }
    }

    /**
     * Runs every task queued on the paused Robolectric main looper, including those the queued
     * tasks post.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast throws ClassCastException, failing the test, when the model is in any state other
     * than ContentState.
     */
    private fun content(model: SNSApplicantStatusViewModel) = model.currentState() as VerificationState.ContentState

    @Test
    fun applicantWhoSentNothingIsAskedForTheDocuments() {
        // No document set is submitted, so every document keeps status None, listed in the order
        // given: SELFIE, then IDENTITY.
        source.applicant = applicant("init", docSet("SELFIE"), docSet("IDENTITY"))

        val state = content(startedModel())

        assertEquals("Verify your identity", state.title)
        assertEquals(listOf("SELFIE", "IDENTITY"), state.documents.map { it.title.toString() })
        assertTrue(state.documents.all { it.status == ApplicantStatus.None })
    }

    @Test
    fun statusFollowsTheReviewPushedByTheServer() {
        source.applicant = applicant("init", docSet("IDENTITY"))
        val model = startedModel()

        // The swapped applicant is followed by a status-change message, and the model reflects it
        // once the looper is idled.
        source.applicant = applicant("pending", docSet("IDENTITY", submitted = true))
        runBlocking { source.messages.emit(SNSMessage.ServerMessage.ApplicantStatusChange()) }
        idle()
        assertEquals("Verification in progress", content(model).title)

        source.applicant = applicant("completed", docSet("IDENTITY", submitted = true))
        runBlocking { source.messages.emit(SNSMessage.ServerMessage.ApplicantStatusChange()) }
        idle()
        assertEquals("Verified", content(model).title)
    }

    @Test
    fun reviewerCommentReplacesTheDocumentList() {
        // A reviewer comment on a completed applicant gives a ModeratorCommentState that still
        // carries the applicant's one document.
        source.applicant = applicant("completed", docSet("IDENTITY"), comment = "Photo is blurred")

        val state = startedModel().currentState()

        assertTrue(state is VerificationState.ModeratorCommentState)
        assertEquals(1, state.documents.size)
    }

    @Test
    fun continuingWithDocumentsMissingShowsThemAsBeingSent() {
        // IDENTITY is submitted but SELFIE is not; continuing moves to the INCOMPLETE title and
        // marks every document Submitting.
        source.applicant = applicant("init", docSet("IDENTITY", submitted = true), docSet("SELFIE"))
        val model = startedModel()

        model.continueVerification()
        idle()

        val state = content(model)
        assertEquals("Documents on their way", state.title)
        assertTrue(state.documents.all { it.status == ApplicantStatus.Submitting })
    }

    @Test
    fun failedDataWhileEmptyEndsTheFlowWithAnError() {
        // This model is never prepared, so its state is still empty when the failed update is
        // handed straight to RepoUpdateCollector.
        val model = SNSApplicantStatusViewModel(common, SendAgreementUseCase(common), repository, ExtensionsRepository())

        runBlocking { RepoUpdateCollector(model).invokeRepoUpdate(DataRepository.Update.failure(java.io.IOException("offline"))) }
        idle()

        // first suspends until the model emits an event; the cast fails the test unless that event
        // is an ErrorEvent.
        val event = runBlocking { model.eventFlow.first() } as SNSViewModel.ErrorEvent
        assertTrue(event.isFatal)
        assertTrue(model.currentState() is VerificationState.EmptyState)
    }
}
