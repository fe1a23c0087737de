package com.ixrevan.sns.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a document set also needs a video of the applicant.
 */
@Serializable
enum class VideoRequiredType(val value: String) {
    @SerialName("disabled")
    DISABLED("disabled"),

    @SerialName("enabled")
    ENABLED("enabled"),
}
