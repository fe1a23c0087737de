package com.ixrevan.sns.core.data.model

import kotlinx.serialization.Serializable

/**
 * An item with a code and a display name key, such as a country or an agreement.
 */
@Serializable
data class ApplicantDetailsModel(
    val code: String,
    val name: String,
)
