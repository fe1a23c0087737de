package com.ixrevan.sns.core.data.model.remote

import kotlinx.serialization.Serializable

/**
 * The server's record of an uploaded document image.
 */
@Serializable
data class UploadedDocument(
    val imageId: String? = null,
    val idDocType: String? = null,
    val idDocSubType: String? = null,
    val country: String? = null,
)
