package com.ixrevan.sns.core.presentation.screen.verification

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import com.ixrevan.sns.core.domain.RequestCodeUseCase
import com.ixrevan.sns.core.domain.VerifyCodeUseCase
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import kotlinx.coroutines.launch

/**
 * Confirms the applicant's e-mail address or phone number: the applicant enters it, a code is
 * sent to it ([requestCode]), and the applicant enters the code ([checkCode]).
 */
internal class SNSVerificationStepViewModel(
    commonRepository: CommonRepository,
    dataRepository: DataRepository,
    val identifierType: ValidationIdentifierType,
    val requestCodeUseCase: RequestCodeUseCase,
    val verifyCodeUseCase: VerifyCodeUseCase,
) : SNSViewModel<SNSVerificationStepViewModel.State>(commonRepository, dataRepository, State()) {

    enum class Step {
        /** The identifier is entered or edited. */
        INIT,

        /** A code was sent and is awaited. */
        CODE,

        /** The code was accepted. */
        VERIFIED,
    }

    data class State(
        val step: Step = Step.INIT,
        val sentTo: String? = null,
        val errorMessage: String? = null,
        val showProgress: Boolean = false,
    ) : SNSViewModelState

    /** What a code request answered: the step to go to and the contact the code went to. */
    data class RequestCodeResult(val step: Step, val sentTo: String?)

    override val documentType: String
        get() = identifierType.type

    fun requestCode(identifier: String) {
        viewModelScope.launch {
            RequestCodeCoroutine(this@SNSVerificationStepViewModel, TAG, this@SNSVerificationStepViewModel, identifier)
                .invokeWithScope(this)
        }
    }

    fun checkCode(identifier: String, code: String) {
        viewModelScope.launch {
            CheckCodeCoroutine(this@SNSVerificationStepViewModel, TAG, this@SNSVerificationStepViewModel, identifier, code)
                .invokeWithScope(this)
        }
    }

    fun setErrorMessage(message: String?) {
        updateState { it.copy(errorMessage = message) }
    }

    fun showProgress(show: Boolean) {
        updateState { it.copy(showProgress = show) }
    }

    fun setStep(step: Step) {
        updateState { it.copy(step = step) }
    }

    /** The code was accepted: the repository gets the applicant as the server now has it. */
    suspend fun handleResponse(applicant: Applicant) {
        dataRepository.updateApplicant(applicant)
        setStep(Step.VERIFIED)
    }

    /** A code went out; the contact shown is the one the applicant's info now holds. */
    fun handleRequestCodeResponse(applicant: Applicant): RequestCodeResult {
        val contact = when (identifierType) {
            ValidationIdentifierType.EMAIL -> applicant.info?.email
            ValidationIdentifierType.PHONE -> applicant.info?.phone
            ValidationIdentifierType.UNKNOWN -> null
        }
        return RequestCodeResult(Step.CODE, contact)
    }

    fun applyRequestCodeResult(result: RequestCodeResult) {
        updateState { it.copy(step = result.step, sentTo = result.sentTo) }
    }

    suspend fun loadDynamicData(): DataRepository.DynamicDataState = dataRepository.getStrings()

    fun getLocalizedString(key: String): String? = strings.getString(key)

    private companion object {
        const val TAG = "VerificationStep"
    }
}
