package com.ixrevan.sns.core.data.model.remote.response

import kotlinx.serialization.Serializable

/**
 * The body the server sends with a failed call.
 */
@Serializable
data class NetworkResponse(
    val code: Int? = null,
    val errorCode: Int? = null,
    val description: String? = null,
)
