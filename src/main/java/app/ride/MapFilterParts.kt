package app.ride

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import localization.Translations
import theme.Palette

/** One entry of the map's vehicle filter: a vehicle type of the fleet (Vehicle.type, e.g. "SCOOTER"). */
typealias VehicleMapFilter = String

/** The text colour of the map filter's rows. */
val Palette.Primary: Color get() = theme.TextPrimary

/** The colour of the map filter's secondary action (clear). */
val Palette.Secondary: Color get() = theme.TextSecondary

/**
 * The vehicle type chips of the map filter: the first commit's list content
 * ([VehicleListContent], one [VehicleTypeItem] per type), marked while [currentFilter] holds the
 * type; a tap hands [onToggle] the type and whether it was selected before the tap. During a group
 * ride's selection ([locked]) the chips take no taps.
 */
fun LazyListScope.vehicleFilterItems(
    types: List<VehicleMapFilter>,
    currentFilter: List<VehicleMapFilter?>,
    locked: Boolean,
    onToggle: (VehicleMapFilter, Boolean) -> Unit,
    context: Context,
    translations: Translations,
) {
    VehicleListContent(types, currentFilter.filterNotNull(), locked, onToggle, context, translations).invoke(this)
}
