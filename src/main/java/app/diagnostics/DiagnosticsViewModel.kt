package app.diagnostics

import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import io.sentry.R0_2

/**
 * A view model of the app's dependency graph (SwitchingProvider case 37, key "yj.c"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class DiagnosticsViewModel(
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
    val session: R0_2,
) : ViewModel()
