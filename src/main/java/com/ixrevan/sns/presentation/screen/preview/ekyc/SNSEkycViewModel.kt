package com.ixrevan.sns.presentation.screen.preview.ekyc

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.data.model.SNSError
import com.ixrevan.sns.core.data.source.applicant.remote.AppViewModel
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.form.model.FormItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The e-KYC preview: the applicant's data is taken from an outside source (signed in through
 * OAuth or confirmed with a one-time code) and shown before it is sent. Every screen change goes
 * through a reducer of the current state.
 */
internal class SNSEkycViewModel(
    commonRepository: CommonRepository,
    dataRepository: DataRepository,
    /** The data the source returned, by field name. */
    val mapDataAsString: Map<String, String> = emptyMap(),
) : SNSViewModel<SNSEkycViewModel.State>(commonRepository, dataRepository, State.Content) {

    sealed class State : SNSViewModelState {
        object Content : State()

        data class OAuthRequest(val provider: String, val token: String) : State()

        data class Failure(
            val title: String,
            val message: SNSError?,
            val iconName: String,
            val buttonText: String?,
            val showProgress: Boolean,
        ) : State()

        data class Otp(
            val buttonText: String? = null,
            val error: SNSError? = null,
            val timerSeconds: Long = 0L,
            val navigationButton: AppViewModel? = null,
        ) : State()

        data class Continue(
            val title: String? = null,
            val buttonText: String? = null,
            val source: String? = null,
            val fields: List<FormItem> = emptyList(),
        ) : State()
    }

    private var source: String? = null
    private var applicant: Applicant? = null
    private var timerJob: Job? = null

    override suspend fun onPrepare() {
        applicant = dataRepository.getStateFlow().value?.applicant?.data
    }

    fun applicant(): Applicant? = applicant

    /** The source's data, passed along with errors so they tell what was being confirmed. */
    fun dataMap(): Map<String, String> = mapDataAsString

    fun resourceText(key: String): String? = strings.resourceText(key)

    fun otpState(): State.Otp = otpStateFrom(currentState())

    /** The state as an OTP state; any other state starts a fresh one. */
    fun otpStateFrom(state: State): State.Otp = state as? State.Otp ?: State.Otp()

    fun continueState(state: State): State.Continue = state as? State.Continue ?: State.Continue()

    /** The display name of the current source, else its key. */
    fun sourceName(): String? = source?.let { resourceText("sns_ekyc_source_$it") ?: it }

    /** The resend button text with the seconds left in place of "{time}". */
    fun resendTimerText(seconds: Long): String? =
        resourceText("sns_confirmation_code_resendCountdown")?.replace("{time}", seconds.toString())

    /** The source's value of a field, or null when it sent none. */
    fun fieldValue(name: FieldName): String? = FieldNameLookup(this).invoke(name)

    /** The source's value under a key, or "" when it sent none. */
    fun stringValue(key: String): String = StringMapLookup(this).invoke(key)

    /** Texts of the values of one field, looked up per kind and value. */
    fun valueLookup(fieldPath: String, group: String): (String, String) -> String? =
        DataValueLookup(fieldPath, this, group, strings)

    fun showContent() {
        updateState(ShowContent())
    }

    fun requestOAuth(provider: String, token: String) {
        updateState(RequestOAuth(provider, token))
    }

    fun onOAuthDataFailure(exception: Exception) {
        updateState(ConfirmOAuthDataFailure(this, exception))
    }

    fun onOtpFailure(exception: Exception, navigationButton: AppViewModel) {
        timerJob?.cancel()
        updateState(ConfirmOtpFailure(this, exception, navigationButton))
    }

    /** Shows the form of [source] with its fields. */
    fun selectSource(source: String, fields: List<FormItem>) {
        this.source = source
        updateState(UpdateSourceContinue(this, source, ArrayList(fields)))
    }

    /**
     * Counts down from [seconds], showing the seconds left on the resend button; at zero the
     * button offers to resend. A new countdown replaces a running one.
     */
    fun startResendTimer(seconds: Long) {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            for (left in seconds downTo 1) {
                updateState(ResendCodeTimerTick(this@SNSEkycViewModel, left))
                delay(TICK_MS)
            }
            updateState(ResendCodeTimerFinish(this@SNSEkycViewModel))
        }
    }

    private companion object {
        const val TICK_MS = 1000L
    }
}
