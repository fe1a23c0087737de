package app.language

import androidx.lifecycle.viewModelScope
import app.functional.StringProvider
import app.init.LocalizationManager
import app.init.languagesLambda
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import app.preferences.PreferencesStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import tormevan.rider.data.app.Language
import tormevan.rider.data.user.UpdateUserResponse

/**
 * The language picker (changeLanguageRoute, app/camera/compose/LanguageSettings.java) on its view
 * model: the languages the server offers with the app's language chosen; choosing another one
 * offers to save it, which sets the rider's language on the server ([ChangeLanguageAction]),
 * reloads the rider and the app's texts in it ([SaveLanguageAction]) and closes the picker.
 * One picker per view model, kept with it (and closed with it).
 */
class LanguagePicker(private val viewModel: LanguageViewModel) : AutoCloseable {
    /** Whether the chosen language is being saved (the button's spinner). */
    val isSaving = MutableStateFlow(false)

    /** The language chosen in the list and not saved yet (null: the app's own). */
    private val selectedCode = MutableStateFlow<String?>(null)

    @Suppress("UNCHECKED_CAST")
    private val languages = MutableStateFlow<List<Language>?>(null).also { loaded ->
        // as the save is made: a failed request (no network, a server error) is shown by the request holder
        viewModel.requestHolder.launchWithDefaults(viewModel.viewModelScope, block = { languagesLambda(viewModel.profileRepository) }, onSuccess = { loaded.value = it as List<Language> })
    }

    /** The picker: loading until the server's languages came, then the list. */
    val stateFlow: StateFlow<Success> =
        combine(languages.filterNotNull(), selectedCode, isSaving, LanguageStateCombiner(viewModel)::invoke)
            .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, Success(true, emptyList(), null, false, false))

    fun select(code: String) {
        selectedCode.value = code
    }

    /** Saves the chosen language when it differs from the app's, else closes. */
    fun onButtonClick() {
        val state = stateFlow.value
        val code = state.selectedLanguageCode
        if (!state.showSaveButton || code == null) {
            onDismissRequest()
            return
        }
        if (isSaving.value) return
        viewModel.requestHolder.launchWithDefaults(
            viewModel.viewModelScope,
            start = { isSaving.value = true },
            block = ChangeLanguageAction(viewModel, code),
            onSuccess = { SaveLanguageAction(viewModel, code).invoke(it as UpdateUserResponse) },
            onFailure = { isSaving.value = false; false },
        )
    }

    fun onDismissRequest() {
        viewModel.navigationChannel.navigate(PopBackStackUpToCommand("changeLanguageRoute", true))
    }

    override fun close() {}
}

private const val PICKER_KEY = "app.language.LanguagePicker"

/** The picker of this view model (made on first use). */
val LanguageViewModel.picker: LanguagePicker
    get() = synchronized(this) {
        getCloseable<LanguagePicker>(PICKER_KEY) ?: LanguagePicker(this).also { addCloseable(PICKER_KEY, it) }
    }

// The names the dialog (LanguageSettings.java) and the picker's steps use.
val LanguageViewModel.stateFlow: StateFlow<Success> get() = picker.stateFlow
val LanguageViewModel.stringsHolder: StateFlow<StringProvider> get() = localizationManager.observe()
val LanguageViewModel.isSaving: MutableStateFlow<Boolean> get() = picker.isSaving
val LanguageViewModel.appPreferences: PreferencesStore get() = preferencesStore
val LanguageViewModel.localizationRepository: LocalizationManager get() = localizationManager
val LanguageViewModel.navigator: NavigationChannel get() = navigationChannel

/** A language of the list was tapped: it becomes the choice. */
fun LanguageViewModel.onLanguageSelected(code: String) = picker.select(code)

/** The dialog's button: saves the chosen language, or closes when it is the app's own. */
fun LanguageViewModel.onButtonClick() = picker.onButtonClick()

/** Closes the picker. */
fun LanguageViewModel.onDismissRequest() = picker.onDismissRequest()
