package pricing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.ui.PricingScreen
import app.ride.ui.VehiclePricingRoute

/** Vehicle pricing: a bottom sheet (vehiclePricingRoute) and a full screen (vehiclePricingV2Route); VehiclePricingViewModel reads the VehiclePricingArgs of the entry. */
object PricingContent {
    /** The bottom sheet. */
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { PricingScreen() }

    /** The full screen. */
    val v2Content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { VehiclePricingRoute() }
}
