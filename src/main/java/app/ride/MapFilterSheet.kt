/*
 * Lays out the body of a map filter sheet. A header shows the location title, a count badge of
 * active filters, and either a clear action or a close button; below it come a horizontal row of
 * filter chips and optional parking and station toggles. It holds no state: every value arrives as
 * a parameter and every user action leaves through a callback. The pieces are emitted as siblings
 * with no wrapping container, so the caller's layout decides how they stack. Closing first hides
 * the given SheetState in the given coroutine scope and only then calls hasParking.
 */
package app.ride

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lifecycle.ui.localizedString
import localization.Translations
import app.ride.ui.TextLabel
import app.theme.LocalAppColors
import theme.Palette
import app.camera.compose.ToggleWithRail
import F1.f
import F1.h
import F1.i
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tormevan.rider.data.vehicle.Vehicle

/**
 * The opt-in is required because the signature takes the experimental Material3 SheetState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapFilterSheet(
    vehicles: List<VehicleMapFilter>,
    hasParkingAndExemption: Boolean?,
    hasStations: Boolean?,
    currentFilter: List<VehicleMapFilter?>,
    enableStationFilter: Boolean,
    onCurrentFilterChanged: () -> Unit,
    currentLocation: String,
    network: Translations,
    vehicleId: CoroutineScope,
    account: androidx.compose.material3.SheetState,
    hasParking: () -> Unit,
    hasHidden: (VehicleMapFilter, Boolean) -> Unit,
    hasLastFilter: Context,
    onHasFullScreen: (Boolean) -> Unit,
    onSetCurrentStation: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.padding(start = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the title group all the width left after the clear or close control, so
        // that control is never squeezed.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(top = 18.dp, bottom = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextLabel(
                text = currentLocation,
                color = Palette.Blue,
                fontSize = 20.sp,
                fontWeight = F1.z_2.i,
                lineHeight = 26.sp,
                maxLines = 1,
            )

            // The badge shows currentFilter.size, which also counts null entries; for example, two
            // active filters render "2", and an empty list hides the badge.
            if (currentFilter.isNotEmpty()) {
                // Clipping before background paints a circle rather than a square behind the 24dp
                // count.
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .clip(CircleShape)
                        .background(LocalAppColors.current.accent)
                        .size(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    TextLabel(
                        text = currentFilter.size.toString(),
                        color = Color(d1.s_2.f.toULong()),
                        fontSize = 13.sp,
                        fontWeight = F1.z_2.h,
                        lineHeight = 17.sp,
                        maxLines = 1,
                    )
                }
            }

            // This spacer absorbs spare width so the title and badge stay left-aligned.
            Spacer(modifier = Modifier.weight(1f))
        }

        // When the station filter is enabled, the close button appears even if filters are active,
        // so there is no clear action in that state.
        if (currentFilter.isNotEmpty() && !enableStationFilter) {
            // Modifier order matters here. The outer end padding sits outside the touch area, and
            // the rounded clip bounds the ripple. heightIn before clickable keeps the target at
            // least 48dp tall, the inner 8dp padding stays tappable, and widthIn caps the label at
            // 150dp.
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .heightIn(min = 48.dp)
                    .clickable { onCurrentFilterChanged() }
                    .padding(start = 8.dp, end = 8.dp)
                    .widthIn(max = 150.dp),
                contentAlignment = Alignment.Center,
            ) {
                TextLabel(
                    text = localizedString(network, "map.filter.clear.text"),
                    color = Palette.Secondary,
                    fontSize = 14.sp,
                    fontWeight = F1.z_2.f,
                    lineHeight = 19.sp,
                    maxLines = 1,
                )
            }
        } else {
            // invokeOnCompletion runs after the hide job ends for any reason, including
            // cancellation, so hasParking is called even if the hide animation is interrupted.
            IconButton(
                onClick = { vehicleId.launch { account.hide() }.invokeOnCompletion { hasParking() } },
                modifier = Modifier.padding(end = 12.dp),
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }

    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = Palette.Indigo,
    )

    Spacer(modifier = Modifier.height(16.dp))

    // With one filter option or none, neither the chip row nor the divider under it is shown.
    if (vehicles.size > 1) {
        LazyRow(
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            vehicleFilterItems(vehicles, currentFilter, enableStationFilter, hasHidden, hasLastFilter, network)
        }

        // This divider separates the chips from the toggles, so it is drawn only when at least one
        // toggle row follows.
        if (hasParkingAndExemption != null || hasStations != null) {
            Divider(
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 4.dp),
                color = Palette.Indigo,
            )
        }
    }

    // A null flag hides the parking row; a non-null value is the toggle's current state, and
    // changes go to onHasFullScreen.
    if (hasParkingAndExemption != null) {
        Row(modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp)) {
            TextLabel(
                text = localizedString(network, "map.filter.parking.title"),
                modifier = Modifier.weight(1f),
                color = Palette.Primary,
                fontSize = 16.sp,
                fontWeight = F1.z_2.h,
                textAlign = TextAlign.Start,
                lineHeight = 21.sp,
                maxLines = 1,
            )
            ToggleWithRail(hasParkingAndExemption, onHasFullScreen)
        }
    }

    // Same pattern as the parking row, with changes reported through onSetCurrentStation.
    if (hasStations != null) {
        Row(modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp)) {
            TextLabel(
                text = localizedString(network, "map.filter.station.title"),
                modifier = Modifier.weight(1f),
                color = Palette.Primary,
                fontSize = 16.sp,
                fontWeight = F1.z_2.h,
                textAlign = TextAlign.Start,
                lineHeight = 21.sp,
                maxLines = 1,
            )
            ToggleWithRail(hasStations, onSetCurrentStation)
        }
    }

    Spacer(modifier = Modifier.height(24.dp).fillMaxWidth())
}
