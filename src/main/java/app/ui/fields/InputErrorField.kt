package app.ui.fields

import java.io.Serializable

/**
 * A text field's value with the error the server gave for it (null: none). Kept in a
 * SavedStateHandle, so it is Serializable.
 */
data class InputErrorField(
    val text: String = "",
    val error: String? = null,
) : Serializable {
    companion object {
        /** [field] with the server's [error] for it; the text stays. */
        @JvmStatic
        fun withError(field: InputErrorField, error: String?) = field.copy(error = error)
    }
}
