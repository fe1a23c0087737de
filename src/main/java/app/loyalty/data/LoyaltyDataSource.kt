package app.loyalty.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.navigation3.NavigationChannel

/**
 * A view model of the app's dependency graph (SwitchingProvider case 4, key "vh.c"), made with
 * what its screen would use. The graph resolves the app's texts before making it. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class LoyaltyDataSource(
    val savedStateHandle: SavedStateHandle,
    val navigationChannel: NavigationChannel,
) : ViewModel()
