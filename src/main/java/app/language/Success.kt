/*
 * Immutable UI state for the language picker, built by LanguageStateCombiner.
 */
package app.language

import ui.LanguageOption

data class Success(
    val loading: Boolean,
    val languages: List<LanguageOption>,
    val selectedLanguageCode: String?,
    val showSaveButton: Boolean,
    val saveButtonLoading: Boolean
)
