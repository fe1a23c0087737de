package app.camera.preview

import androidx.lifecycle.ViewModel
import app.navigation3.NavigationChannel
import app.preferences.PreferencesStore

/**
 * A view model of the app's dependency graph (SwitchingProvider case 7, key "aj.m"), made with what
 * the graph gives it. Its screen (app/navigation/NavigationActions.kt (router, viewModelScope)) is
 * not in the build yet; the members that screen calls come with it.
 */
class CameraPreviewViewModel(
    val preferencesStore: PreferencesStore,
    val router: NavigationChannel,
) : ViewModel()
