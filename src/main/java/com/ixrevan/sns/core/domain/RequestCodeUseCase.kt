/*
 * Requests a code for an applicant identifier. The base URL from settings goes to the applicant
 * repository, together with a ScheduleDefaults built from the fixed "applicant" value and the
 * caller's identifier type and identifier. Any Exception becomes Result.failure instead of
 * propagating.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.data.source.applicant.remote.ApplicantResponse
import com.ixrevan.sns.core.data.source.applicant.remote.ScheduleDefaults
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.settings.SettingsRepository

internal class RequestCodeUseCase(
    private val settingsRepository: SettingsRepository,
    private val applicantRepository: ApplicantRepository,
) {

    /**
     * The settings are read first, so a getBaseUrl failure also ends in Result.failure without
     * calling requestCode.
     */
    suspend operator fun invoke(identifierType: String, identifier: String): Result<ApplicantResponse> {
        return try {
            val baseUrl = settingsRepository.getBaseUrl()
            val scheduleDefaults = ScheduleDefaults("applicant", identifierType, identifier)
            val response = applicantRepository.requestCode(baseUrl, scheduleDefaults)
            Result.success(response)
        } catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    /**
     * Named form of invoke with the same arguments and result.
     */
    suspend fun requestCode(identifierType: String, identifier: String): Result<ApplicantResponse> =
        invoke(identifierType, identifier)
}
