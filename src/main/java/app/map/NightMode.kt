/*
 * Declares a VerificationState subtype that carries a single text value.
 */
package app.map

/**
 * Being a data class, two instances with the same text compare equal.
 */
data class NightMode(val text: String) : VerificationState()
