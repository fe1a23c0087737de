package app.lifecycle.ui

import java.io.Serializable

/**
 * A text field of a form (e-mail, name, phone) as a view model holds it: its [value] (null until
 * the rider or the loaded data filled it) and an [error] marker (non-null: the value is not
 * accepted; an empty marker asks the screen to show its own error text).
 */
data class EmailFieldState(
    val value: String? = null,
    val error: String? = null,
) : Serializable {
    /** For Java callers, with the defaults mask of Kotlin's default arguments (bit 1: no value). */
    constructor(value: String?, defaults: Int) : this(if (defaults and 1 != 0) null else value, null)

    /** The text shown in the field. */
    val text: String get() = value ?: ""

    val isError: Boolean get() = hasError()

    fun hasError(): Boolean = error != null

    /** Whether the field holds a value (typed, or loaded and then kept). */
    fun isEdited(): Boolean = value != null
}
