package com.ixrevan.sns.core.data.model

import kotlinx.serialization.Serializable

/**
 * The applicant record as the data services return it.
 */
@Serializable
data class ApplicantData(
    val id: String,
    val review: Applicant.Review? = null,
)
