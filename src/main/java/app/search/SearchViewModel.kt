package app.search

import androidx.lifecycle.ViewModel
import app.navigation3.NavigationChannel
import app.preferences.PreferencesStore

/**
 * A view model of the app's dependency graph (SwitchingProvider case 15, key "xh.c"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond what it is
 * given.
 */
class SearchViewModel(
    val preferencesStore: PreferencesStore,
    val navigationChannel: NavigationChannel,
) : ViewModel()
