/*
 * Holds one serialized key-value pair; a missing "value" field decodes to null.
 */
package com.ixrevan.sns.core.data.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Metavalue(
    @SerialName("key")
    val key: String,
    @SerialName("value")
    val value: String? = null
) {
}
