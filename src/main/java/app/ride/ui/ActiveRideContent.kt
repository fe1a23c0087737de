package app.ride.ui

import android.os.SystemClock
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.ride.RideViewModel
import app.ride.RideViewModel2
import kotlinx.coroutines.delay
import localization.Translations
import ride.RideBanner
import tormevan.app.ui.screens.cynoria.CynoRiaArgs
import tormevan.rider.data.vehicle.Vehicle

/**
 * The ride under way on [vehicle], in place of its vehicle panel on the home map: the first
 * commit's [ColorUtils.ActiveRidePanel] with the vehicle's name and the ride's time, the price so
 * far under the end-ride button, which starts the end-ride check as an EndRideEvent left for the
 * home does; "more" opens the vehicle's actions sheet (pause, continue). In a group ride (several
 * vehicles ridden) the group button offers what the group ride's card does: scanning the next one.
 */
@Composable
fun ActiveRideContent(
    vehicle: Vehicle,
    isGroupRide: Boolean,
    translations: Translations,
    rideViewModel: RideViewModel,
    viewModel: RideViewModel2,
    vehiclePanelHeight: MutableIntState,
    onScanCodeClick: () -> Unit,
) {
    val ending by rideViewModel.processingState.collectAsStateWithLifecycle()
    // the ride's time goes on each second
    var now by remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            now = SystemClock.elapsedRealtime()
        }
    }
    Box(Modifier.testTag("ActiveRidePanel")) {
        ColorUtils.ActiveRidePanel(
            translations,
            { time ->
                Row(Modifier.fillMaxWidth().padding(start = 21.dp, top = 16.dp, end = 21.dp)) {
                    Text(vehicle.name ?: vehicle.nr ?: vehicle.id.toString(), Modifier.weight(1f), fontWeight = FontWeight.Bold)
                    time()
                }
            },
            { rideViewModel.startReservation(rideViewModel.viewModelScope, vehicle.id, vehicle.type in viewModel.stopsState.value) },
            ending == true,
            {},
            vehicle.createdMillisSinceBoot - vehicle.rideSeconds * 1000,
            now,
            vehicle.manualLockerCode,
            LocalClipboardManager.current,
            vehicle.rideInfo ?: "",
            null,
            { vehiclePanelHeight.intValue = it.size.height },
            isGroupRide,
            onScanCodeClick,
            {
                rideViewModel.openCynoRia(
                    CynoRiaArgs(
                        vehicle.id, vehicle.name ?: vehicle.nr, vehicle.reservationMinutes, false, vehicle.coordinates,
                        if (vehicle.allowPause) vehicle.isPaused else null,
                    )
                )
            },
        )
    }
}

/** The active-ride panel's button: [content] stacked, or a progress circle while [loading] (a tap then does nothing). */
@Composable
fun RideButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    loading: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    Button(onClick = { if (!loading) onClick() }, modifier = modifier, colors = colors, contentPadding = contentPadding) {
        if (loading) {
            CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Column(horizontalAlignment = Alignment.CenterHorizontally, content = content)
        }
    }
}

/** A round 50 dp button with an icon in [contentColor]; [outlined] draws its edge in that colour. */
@Composable
fun RideIconButton(
    onClick: () -> Unit,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    shapePercent: Int,
    outlined: Boolean,
    contentColor: Color,
    content: @Composable () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.size(50.dp),
        shape = RoundedCornerShape(shapePercent),
        colors = colors,
        border = if (outlined) BorderStroke(1.dp, contentColor) else null,
        contentPadding = contentPadding,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
    }
}

/** The active-ride panel's notice, under its white block. */
@Composable
fun RideBannerCard(banner: RideBanner) {
    Text(banner.text, Modifier.fillMaxWidth().padding(16.dp), textAlign = TextAlign.Center)
}
