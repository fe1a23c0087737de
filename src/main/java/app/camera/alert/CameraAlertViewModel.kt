package app.camera.alert

import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel

/**
 * A view model of the app's dependency graph (SwitchingProvider case 42, key "bj.d"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond what it is
 * given.
 */
class CameraAlertViewModel(
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
) : ViewModel()
