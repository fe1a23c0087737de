package rentlocation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.CompositionLocals
import app.navigation3.LocalNavController
import app.rent.RentMapViewModel
import app.ride.ui.LocationPickerViews
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import tormevan.app.ui.screens.rentalselectlocation.RentSelectLocationArgs
import tormevan.rider.database.zone.ZoneEntity

/**
 * Choosing where a rental car is picked up or returned (rentSelectLocationRoute): the rental park
 * zones of the rental map below (its RentMapViewModel, on homeRoute). For the return, only the
 * zones the chosen pickup zone allows are listed (all of them while none is chosen). A tap selects
 * the zone (RentMapViewModel.selectZone) and closes the list.
 */
object RentLocationContent {
    private const val ROUTE = "rentSelectLocationRoute/{argumentPlaceholder}"

    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val navController = LocalNavController.current
        val args = remember(entry) { args(entry.arguments?.getString("argumentPlaceholder")) }
        val homeEntry = remember(entry) { navController.getBackStackEntry("homeRoute") }
        val viewModel = hiltViewModel<RentMapViewModel>(homeEntry)
        // The first commit's picker: the park zones (for the return, those the pick-up zone allows),
        // a search over their names, a tap selects the zone (RentMapViewModel.selectZone) and closes it.
        LocationPickerViews.SearchBar(args.pickupLocation, viewModel, navController)
    }

    /** The route's argument, decoded. */
    fun args(argument: String?): RentSelectLocationArgs {
        val json = URLDecoder.decode(argument ?: throw IllegalArgumentException("argumentPlaceholder not set"), "utf-8")
        return Moshi.Builder().build().adapter(RentSelectLocationArgs::class.java).fromJson(json)!!
    }

    /** The park zones to offer: all for the pickup; for the return, those the pickup zone allows. */
    fun choices(zones: List<ZoneEntity>, pickup: Boolean, pickupZoneId: Int?): List<ZoneEntity> {
        val parkZones = zones.filter { it.type == "ParkZone" }
        if (pickup) return parkZones
        val allowed = parkZones.find { it.id == pickupZoneId }?.returnZoneIds ?: return parkZones
        return parkZones.filter { it.id in allowed }
    }
}
