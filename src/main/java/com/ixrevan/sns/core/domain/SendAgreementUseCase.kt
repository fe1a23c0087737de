/*
 * Sends an applicant's agreement through the common repository unless the applicant already has
 * one, and returns the resulting applicant as a Kotlin Result.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantDetailsModel
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.domain.base.ErrorHandler

internal class SendAgreementUseCase(
    private val commonRepository: CommonRepository,
) {

    constructor(
        serviceLocator: ServiceLocator,
    ) : this(
        commonRepository = serviceLocator.commonRepository,
    )

    /**
     * Success holds either the unchanged input, when agreement is non-null, or the applicant the
     * repository returns; exceptions pass through ErrorHandler.wrap with the repository before
     * becoming failure.
     */
    suspend operator fun invoke(applicant: Applicant, agreement: ApplicantDetailsModel): Result<Applicant> {
        try {
            // Nothing to send when the applicant already has an agreement
            applicant.agreement?.let { return Result.success(applicant) }

            val tempApplicant = commonRepository.sendAgreement(applicant, agreement)

            return Result.success(tempApplicant)
        } catch (ex: Exception) {
            return Result.failure(ErrorHandler.wrap(commonRepository, ex))
        }
    }
}
