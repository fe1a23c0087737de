package com.ixrevan.sns.core.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A server frame read loosely: the type as a plain string, the payload not yet decoded.
 */
@Serializable
internal data class RawServerMessage(
    val type: String,
    val payload: JsonElement? = null,
)
