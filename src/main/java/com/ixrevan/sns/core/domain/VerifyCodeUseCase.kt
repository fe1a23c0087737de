package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.applicant.remote.ApplicantResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Checks the code the applicant received at an e-mail address or phone number.
 */
internal class VerifyCodeUseCase(
    private val applicantRepository: ApplicantRepository,
) {
    /** The applicant once the code is accepted; a wrong code or failed call is a failure. */
    suspend fun requestCode(identifier: String, code: String): Result<ApplicantResponse> = try {
        Result.success(applicantRepository.confirmCode(identifier, code))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
