package com.ixrevan.sns.core.data.model

import kotlinx.serialization.Serializable

/**
 * A country the applicant can choose, with its display details.
 */
@Serializable
data class CountryItem(
    val country: CountryModel,
    val details: ApplicantDetailsModel,
)
