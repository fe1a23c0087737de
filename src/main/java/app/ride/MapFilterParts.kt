package app.ride

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ride.ui.TextLabel
import app.theme.LocalAppColors
import localization.Translations
import theme.Palette

/** One entry of the map's vehicle filter: a vehicle type of the fleet (Vehicle.type, e.g. "SCOOTER"). */
typealias VehicleMapFilter = String

/** The text colour of the map filter's rows. */
val Palette.Primary: Color get() = theme.TextPrimary

/** The colour of the map filter's secondary action (clear). */
val Palette.Secondary: Color get() = theme.TextSecondary

/**
 * The vehicle type chips of the map filter: one per type, marked while [currentFilter] holds it; a
 * tap turns the type on or off through [onToggle]. During a group ride's selection ([locked]) the
 * chips only show the type in use.
 */
fun LazyListScope.vehicleFilterItems(
    types: List<VehicleMapFilter>,
    currentFilter: List<VehicleMapFilter?>,
    locked: Boolean,
    onToggle: (VehicleMapFilter, Boolean) -> Unit,
    context: Context,
    translations: Translations,
) {
    items(types) { type ->
        val selected = currentFilter.contains(type)
        val accent = LocalAppColors.current.accent
        TextLabel(
            text = translations["vehicle.type.$type"],
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(if (selected) accent else Color.Transparent)
                .border(1.dp, if (selected) accent else Palette.Indigo, RoundedCornerShape(16.dp))
                .clickable(enabled = !locked) { onToggle(type, !selected) }
                .alpha(if (locked && !selected) 0.5f else 1f)
                .padding(horizontal = 14.dp, vertical = 8.dp),
            color = if (selected) Color.White else Palette.Primary,
            fontSize = 14.sp,
            maxLines = 1,
        )
    }
}
