/*
 * Drives SNSVerificationStepViewModel through e-mail confirmation: requesting a code, checking it,
 * and the failure cases. The view model is built over a Ready session, the applicant repository
 * and the two code use cases, all reading from the same FakeApplicantDataSource, and prepare runs
 * before any test. After each call the test runs idle, which executes what is queued on the main
 * looper, and only then reads currentState().
 */
package com.ixrevan.sns.core.presentation.screen.verification

import android.app.Application
import android.os.Looper
import com.ixrevan.sns.FakeApplicantDataSource
import com.ixrevan.sns.FakeCommonService
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepositoryImpl
import com.ixrevan.sns.core.data.source.common.CommonRepositoryImpl
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import com.ixrevan.sns.core.domain.RequestCodeUseCase
import com.ixrevan.sns.core.domain.VerifyCodeUseCase
import com.ixrevan.sns.core.presentation.screen.verification.SNSVerificationStepViewModel.Step
import com.ixrevan.sns.dataRepository
import com.ixrevan.sns.settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SNSVerificationStepViewModelTest {

    /**
     * Supplies the text the view model shows for an invalid e-mail address.
     */
    private val service = FakeCommonService().apply {
        strings = DataRepository.DynamicDataState(
            mapOf("sns_confirmation_contact_email_isNotValid" to "Enter a valid e-mail address"),
        )
    }
    private val source = FakeApplicantDataSource()
    private val repository = dataRepository(service, source)

    private val model = run {
        val common = CommonRepositoryImpl(service).apply { setState(SNSSDKState.Ready) }
        val applicants = ApplicantRepositoryImpl(settings()) { source }
        SNSVerificationStepViewModel(
            common,
            repository,
            ValidationIdentifierType.EMAIL,
            RequestCodeUseCase(settings(), applicants),
            VerifyCodeUseCase(applicants),
        ).also {
            it.prepare()
            idle()
        }
    }

    /**
     * Runs every task queued on Robolectric's main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun contactIsConfirmedWithTheCodeSentToIt() {
        model.requestCode("rider@example.org")
        idle()
        assertEquals(Step.CODE, model.currentState().step)
        assertEquals("rider@example.org", model.currentState().sentTo)

        // source.sentCode holds the code issued by the last request, so the check uses the
        // matching code.
        model.checkCode("rider@example.org", source.sentCode!!)
        idle()

        assertEquals(Step.VERIFIED, model.currentState().step)
        // A verified code also stores the address as the applicant's e-mail.
        assertEquals("rider@example.org", runBlocking { repository.getApplicant() }.info?.email)
    }

    @Test
    fun malformedAddressIsRejectedWithoutSendingACode() {
        model.requestCode("rider.example.org")
        idle()

        // An address without @ is rejected before any request is made, so the data source counts
        // none.
        assertEquals(0, source.codeRequests)
        assertEquals(Step.INIT, model.currentState().step)
        assertEquals("Enter a valid e-mail address", model.currentState().errorMessage)
        assertEquals(false, model.currentState().showProgress)
    }

    @Test
    fun wrongCodeKeepsTheStepAndShowsTheError() {
        model.requestCode("rider@example.org")
        idle()

        model.checkCode("rider@example.org", "000000")
        idle()

        assertEquals(Step.CODE, model.currentState().step)
        // A wrong code doesn't send the flow back to INIT; the step stays at CODE.
        assertEquals("The code is not valid", model.currentState().errorMessage)
    }

    @Test
    fun codeCheckedWithoutARequestFails() {
        model.checkCode("rider@example.org", "123456")
        idle()

        // With no code requested the check fails, the step stays at INIT and progress is hidden
        // again.
        assertEquals(Step.INIT, model.currentState().step)
        assertEquals(false, model.currentState().showProgress)
        assertNotNull("the failed check shows an error", model.currentState().errorMessage)
        assertNull(source.sentCode)
    }
}
