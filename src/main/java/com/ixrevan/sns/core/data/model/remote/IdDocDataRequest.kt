package com.ixrevan.sns.core.data.model.remote

import kotlinx.serialization.Serializable

/**
 * Data typed in for an uploaded document image.
 */
@Serializable
data class IdDocDataRequest(
    val imageId: String,
    val country: String,
    val idDocType: String,
    val data: List<String>,
)
