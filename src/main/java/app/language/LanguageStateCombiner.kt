/*
 * Suspending combiner that turns the available languages, a pending selection code and the
 * save-spinner flag into one Success state. It reads the current app language from preferences and
 * wraps each language in a LanguageOption with its own click handler.
 */
package app.language

import handlers.LanguageClickHandler
import kotlinx.coroutines.flow.first
import tormevan.rider.data.app.Language
import ui.LanguageOption

class LanguageStateCombiner(private val viewModel: FlowActionSource) :
    suspend (List<Language>, String?, Boolean) -> Success {
    override suspend operator fun invoke(
        languages: List<Language>,
        selectedCode: String?,
        saveButtonLoading: Boolean
    ): Success {
        // first() takes one snapshot of the preferences, so a later change does not re-run this
        // combiner.
        val appLanguageCode = viewModel.appPreferences.observe().first().appLanguageCode
        val options = languages.map { language ->
            LanguageOption(
                language.code,
                language.name,
                LanguageClickHandler(6, viewModel, language)
            )
        }
        return Success(
            loading = false,
            options,
            selectedLanguageCode = selectedCode ?: appLanguageCode,
            showSaveButton = selectedCode != null && selectedCode != appLanguageCode,
            saveButtonLoading = saveButtonLoading
        )
    }
}
