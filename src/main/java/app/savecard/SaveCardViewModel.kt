package app.savecard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel

/**
 * A view model of the app's dependency graph (SwitchingProvider case 62, key "ti.d"), made with
 * what the graph gives it. Its screen (app/camera/compose/SaveCardDialogScreen.java) is not in the
 * build yet; the members that screen calls come with it.
 */
class SaveCardViewModel(
    val localizationManager: LocalizationManager,
    val savedStateHandle: SavedStateHandle,
    val navigationChannel: NavigationChannel,
) : ViewModel()
