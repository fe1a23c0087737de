package app.settings

import androidx.compose.runtime.compositionLocalOf
import tormevan.rider.data.app.RiderSettings

/**
 * The rider settings of the server, for the screens under the provider that has them (the rental
 * calendar provides the settings it loads); null where none are provided yet.
 */
val LocalRiderSettings = compositionLocalOf<RiderSettings?> { null }
