package com.ixrevan.sns.core.data.model.remote.response

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.SNSApplicantNotFoundException
import kotlinx.serialization.Serializable

/**
 * Applicant calls answer with a list holding the applicant.
 */
@Serializable
data class ApplicantListResponse(
    val items: List<Applicant> = emptyList(),
)

/**
 * The first applicant of the list; an empty list means the applicant does not exist.
 */
fun ApplicantListResponse.toApplicant(): Applicant =
    items.firstOrNull() ?: throw SNSApplicantNotFoundException()

fun ApplicantListResponse.toApplicantInfo(): Applicant.Info = toApplicant().info ?: Applicant.Info()
