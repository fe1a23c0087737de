/*
 * Kinds of identifier, each holding the string that is sent with code requests.
 */
package com.ixrevan.sns.core.presentation.screen.verification

enum class ValidationIdentifierType(val type: String) {

    EMAIL("email"),
    PHONE("phone"),
    UNKNOWN("unknown");

    companion object
}
