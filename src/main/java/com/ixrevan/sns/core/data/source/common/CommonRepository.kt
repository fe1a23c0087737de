package com.ixrevan.sns.core.data.source.common

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantDetailsModel
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.data.model.remote.response.toApplicant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The state of the session and the calls that change it.
 */
interface CommonRepository {

    /** Null until the session is ready or has failed. */
    val sdkState: StateFlow<SNSSDKState?>

    fun setState(state: SNSSDKState)

    /** Records the applicant's agreement and returns the applicant as the server then has it. */
    suspend fun sendAgreement(applicant: Applicant, agreement: ApplicantDetailsModel): Applicant
}

class CommonRepositoryImpl(
    private val commonService: CommonService,
) : CommonRepository {

    private val state = MutableStateFlow<SNSSDKState?>(null)

    override val sdkState: StateFlow<SNSSDKState?> = state

    override fun setState(state: SNSSDKState) {
        this.state.value = state
    }

    override suspend fun sendAgreement(applicant: Applicant, agreement: ApplicantDetailsModel): Applicant =
        commonService.sendAgreement(applicant.id, agreement).toApplicant()
}
