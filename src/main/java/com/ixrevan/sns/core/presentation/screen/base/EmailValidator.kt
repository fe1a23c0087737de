package com.ixrevan.sns.core.presentation.screen.base

/**
 * Checks the form of an e-mail address: one "@" with a name before it and a dotted domain after
 * it, and no spaces.
 */
object EmailValidator {

    private val pattern = Regex("^[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+$")

    fun isValid(email: String): Boolean = pattern.matches(email.trim())
}
