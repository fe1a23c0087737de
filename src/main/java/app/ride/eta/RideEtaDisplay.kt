package app.ride.eta

import androidx.lifecycle.ViewModel
import app.init.LocalizationManager

/**
 * A view model of the app's dependency graph (SwitchingProvider case 71, key "Ei.a"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond what it is
 * given.
 */
class RideEtaDisplay(
    val localizationManager: LocalizationManager,
) : ViewModel()
