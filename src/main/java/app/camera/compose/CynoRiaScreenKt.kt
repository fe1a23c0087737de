/*
 * Builds a bottom action sheet of vehicle actions. CynoRiaScreen collects flows from a
 * CynoRiaViewModel and a RideViewModel2 and hands plain values to CynoRiaContent. CynoRiaContent
 * lays out the reserve, optional pause and ring rows as ActionRow items. Every click and the
 * sheet's dismiss become a CynoRiaUiEvent sent to a single onAction callback. ContentWrapper
 * separately places a nested StateHolderRegistry under the outer saveable registry, so that
 * saveable state inside its content is saved and restored as one map.
 */
package app.camera.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.compose.ImageResources
import components.ActionSheet
import app.navigation3.CompositionLocals.LocalStringProvider as LocalStrings
import cynoria.Marker
import cynoria.DismissAction
import cynoria.RingResetAction
import app.R
import cynoria.CynoRiaViewModel
import app.vehicle.api.Reservation
import app.ride.RideViewModel2
import tormevan.app.ui.screens.cynoria.CynoRiaArgs
import tormevan.app.ui.screens.cynoria.CynoRiaUiEvent
import tormevan.rider.data.vehicle.Vehicle
import state.StateHolderRegistry
import uikit.localizedString

/**
 * Provides a nested saveable state registry to the content.
 */
@Composable
fun ContentWrapper(content: @Composable (StateHolderRegistry) -> Unit) {
    // The outer registry becomes the parent of the nested holder, and it is also the key that
    // rememberSaveable uses.
    val registry = LocalSaveableStateRegistry.current
    // Keyed on the outer registry, so a different registry creates a fresh holder. Saving calls
    // performSave to get a Map<String, List<Any?>>. Restoring rebuilds the holder from the same
    // parent and that map, and a first composition starts from an empty map.
    val holder = rememberSaveable(
        registry,
        saver = Saver<StateHolderRegistry, Map<String, List<Any?>>>(
            save = { it.performSave() },
            restore = { StateHolderRegistry(registry, it) }
        )
    ) { StateHolderRegistry(registry, emptyMap()) }
    // Overriding LocalSaveableStateRegistry makes rememberSaveable calls inside content register
    // with the holder instead of the outer registry; content also receives the holder directly.
    CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
        content(holder)
    }
}

/**
 * Screen showing more actions for a vehicle.
 */
@Composable
fun CynoRiaScreen(
    rideViewModel: RideViewModel2,
    cynoRiaViewModel: CynoRiaViewModel
) {
    // State is read from the view model passed in by the caller, and its onUiEvent receives
    // every action.
    val vm: CynoRiaViewModel = cynoRiaViewModel
    // Each collectAsState subscribes to its flow, and any new emission recomposes this screen with
    // the latest value.
    val reservation by vm.reservation.collectAsState()
    val canCancel by vm.ringInProgress.collectAsState()
    val marker by vm.marker.collectAsState()
    // The ride's pause state, seeded from the args (null: no ride, no pause row).
    val paused = vm.pauseStateFlow.collectAsState().value as Boolean?
    val workZone: Vehicle? by rideViewModel.loading.collectAsState()
    // When rideViewModel.loading holds null, both ring flags fall back to false, so the ring row
    // stays dimmed and ignores clicks until a Vehicle arrives.
    CynoRiaContent(
        args = vm.args,
        reservation = reservation,
        ringStatus = canCancel,
        marker = marker,
        paused = paused,
        ringActionEnabled = workZone?.ringActionEnabled ?: false,
        showRingAction = workZone?.showRingAction ?: false,
        onAction = vm::onUiEvent
    )
}

/**
 * Content of the more vehicle actions sheet.
 */
@Composable
fun CynoRiaContent(
    args: CynoRiaArgs,
    reservation: Reservation?,
    ringStatus: Boolean?,
    marker: Marker?,
    paused: Boolean?,
    ringActionEnabled: Boolean,
    showRingAction: Boolean,
    onAction: (CynoRiaUiEvent) -> Unit
) {
    val strings = LocalStrings.current
    val more = localizedString(strings, "more")
    // Remembered per onAction, so ActionSheet gets the same dismiss lambda across recompositions
    // until the callback itself changes.
    val onDismiss = remember(onAction) { { onAction(CynoRiaUiEvent.Dismiss) } }
    // Closing the sheet never dismisses anything locally; it only sends CynoRiaUiEvent.Dismiss for
    // the view model to handle.
    ActionSheet(onDismiss = onDismiss, title = more) {
        // Rows appear top to bottom as reserve, then pause (only when paused is non-null), then
        // ring.
        Column {
            // Reserve
            ActionRow(
                iconRes = ImageResources.busOutline24,
                label = localizedString(strings, "reserve"),
                selected = reservation != null,
                clickable = true,
                onClick = { onAction(CynoRiaUiEvent.Reserve) }
            )

            // Pause / continue the ride, only during a ride (the request's marker shows progress)
            if (paused != null) {
                // For paused = true the row shows the unpause icon and
                // "button.pause.unlock.title", is highlighted, and sends PauseRide(true). For
                // false it shows the pause icon and "button.pause.ride.title" and sends
                // PauseRide(false). A spinner replaces the icon while marker is RingResetAction or
                // DismissAction.
                ActionRow(
                    iconRes = if (paused) R.drawable.ic_ride_action_unpause else R.drawable.ic_ride_action_pause,
                    // Keyed on paused too, so the label switches when the state flips.
                    label = remember(strings, paused) { strings.getString(if (paused) "button.pause.unlock.title" else "button.pause.ride.title") },
                    selected = paused,
                    showProgress = marker == RingResetAction.INSTANCE || marker == DismissAction.INSTANCE,
                    clickable = true,
                    onClick = { onAction(CynoRiaUiEvent.PauseRide(paused)) }
                )
            }

            // Ring
            ActionRow(
                iconRes = ImageResources.ring24,
                label = localizedString(strings, "ring"),
                showProgress = ringStatus == true,
                enabled = ringActionEnabled,
                clickable = showRingAction,
                onClick = { onAction(CynoRiaUiEvent.Ring) }
            )
        }
    }
}

/**
 * A single action row.
 */
@Composable
fun ActionRow(
    iconRes: Int,
    tintColor: Color = Palette.DeepPurple,
    label: String,
    selected: Boolean = false,
    showProgress: Boolean = false,
    enabled: Boolean = true,
    clickable: Boolean,
    onClick: () -> Unit
) {
    // Padding comes before clip, so the 16dp top gap stays outside the pill-shaped clip (50%
    // corners) and outside the click area added next.
    val rowModifier = Modifier
        .padding(top = 16.dp)
        .clip(RoundedCornerShape(percent = 50))
    // The row reacts to clicks only when it is both enabled and clickable
    val clickModifier = if (enabled && clickable) {
        // The wrapper is remembered per onClick, so recompositions with the same callback reuse
        // one lambda.
        val onRowClick = remember(onClick) { { onClick() } }
        Modifier.clickableItem(onClick = onRowClick)
    } else {
        Modifier
    }
    // Modifier order is padding, clip, optional click handling, then full width, so a disabled or
    // non-clickable row keeps the same shape and size.
    Row(
        modifier = rowModifier.then(clickModifier).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 50dp circular badge uses ActionSelected or ActionIdle, at alpha 1 when enabled and
        // 0.6 when disabled.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(
                    color = (if (selected) Palette.ActionSelected else Palette.ActionIdle)
                        .copy(alpha = if (enabled) 1f else 0.6f),
                    shape = RectangleShape
                )
                .size(50.dp),
            contentAlignment = Alignment.Center
        ) {
            // While showProgress is true the spinner takes the icon's place, so the two are never
            // shown together.
            if (showProgress) {
                CircularProgressIndicator(color = Palette.DeepPurple)
            } else {
                // No content description is set, so the row's text label is its only text; a
                // disabled row tints the icon at alpha 0.3.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = tintColor.copy(alpha = if (enabled) 1f else 0.3f)
                )
            }
        }

        // Label
        Text(
            text = label,
            modifier = Modifier.padding(start = 16.dp),
            color = Palette.DeepPurple.copy(alpha = if (enabled) 1f else 0.3f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 22.sp,
            maxLines = 1
        )
    }
}
