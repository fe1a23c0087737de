package com.ixrevan.sns.core.data.model

/**
 * Side of a two-sided document; [value] is the idDocSubType sent to the server.
 */
enum class IdentitySide(val value: String) {
    Front("FRONT_SIDE"),
    Back("BACK_SIDE"),
}
