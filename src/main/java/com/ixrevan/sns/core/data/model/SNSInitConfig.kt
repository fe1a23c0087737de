package com.ixrevan.sns.core.data.model

/**
 * What the host app passes when it starts a verification: known contacts and texts that replace
 * the server's.
 */
data class SNSInitConfig(
    val email: String? = null,
    val phone: String? = null,
    val strings: Map<String, String>? = null,
)
