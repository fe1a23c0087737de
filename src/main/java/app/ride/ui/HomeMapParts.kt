package app.ride.ui

import app.ride.animateCameraPadding
import androidx.compose.runtime.mutableIntStateOf
import kotlinx.coroutines.coroutineScope
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ride.CenterLatLngBounds
import app.ride.CenterLocation
import app.ride.LocationSettingsPendingIntentCenterUser
import app.ride.RideViewModel2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import localization.Translations
import maptheme.LocalMapColors
import permissions.LocationPermissionState
import theme.LocalAppColors
import translations.LocalTranslations
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.vehicle.SelectedPaymentMethod
import tormevan.rider.data.vehicle.Vehicle

// The pieces of the home map (MapScreen): its buttons, the location hint, and the settings and
// payment names it reads.

/** Whether the settings move the menu into the map's side buttons (the top bar then has none). */
fun RiderSettings.isMenuHidden(): Boolean = mapSideButtonsFlow

/** Where the scan button goes: true a large button at the bottom, false an icon at the top, null none. */
val RiderSettings.primaryScanButton: Boolean? get() = scanButtonBottom

val SelectedPaymentMethod.name: String get() = title
val SelectedPaymentMethod.iconUrl: String? get() = null
val SelectedPaymentMethod.subtitle: String? get() = paymentInfo
val SelectedPaymentMethod.badge: String? get() = corporateAccountName

/**
 * Keeps the map's own controls (and the camera's centre) clear of the screen's bars and panels
 * (animateCameraPadding); while the camera still stands where the first location put it, it is
 * centred on the rider again ([onLocationClick]) within the new padding.
 */
suspend fun GoogleMap.updatePadding(context: Context, bottom: Int, onLocationClick: () -> Unit, bannerHeight: Int, topBarHeight: Int) {
    coroutineScope {
        animateCameraPadding(this@updatePadding, context, bottom, onLocationClick, mutableIntStateOf(bannerHeight), mutableIntStateOf(topBarHeight))
    }
}

/** Whether [point] lies inside [polygon] (ray casting; the outline is given without its closing point). */
fun polygonContains(polygon: List<LatLng>, point: LatLng): Boolean = RideViewModel2.containsPoint(polygon, point)

/**
 * Moves the map while the home is started: to the rider's location or the vehicles' bounds the
 * view model asks for, or asks to switch the location on (the settings dialog through [launcher]).
 */
suspend fun RideViewModel2.trackMap(
    lifecycle: Lifecycle,
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    map: GoogleMap,
    permission: LocationPermissionState,
    context: Context,
    selectedVehicle: Vehicle?,
    vehicles: List<Vehicle>?,
) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        if (permission.hasPermission() && selectedVehicle == null) sendPendingAction()
        eventFlow.collect { event ->
            when (event) {
                is CenterLocation -> map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(LatLng(event.location.latitude, event.location.longitude), 16f)
                )
                is CenterLatLngBounds -> map.animateCamera(CameraUpdateFactory.newLatLngBounds(event.latLngBounds, 100))
                is LocationSettingsPendingIntentCenterUser ->
                    launcher.launch(IntentSenderRequest.Builder(event.pendingIntent).build())
                else -> {}
            }
        }
    }
}

/** Whether the app holds a drawable of [id] (numbered icons whose art may be absent). */
@Composable
private fun hasDrawable(id: Int): Boolean {
    val context = LocalContext.current
    return remember(id) { runCatching { context.resources.getResourceTypeName(id) == "drawable" }.getOrDefault(false) }
}

/** A round button over the map with the icon [iconRes]; a spinner replaces it while [isLoading]. */
@Composable
fun MapIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    iconRes: Int,
    iconTint: Color,
    backgroundColor: Color,
    isLoading: Boolean = false,
) {
    Box(
        modifier = modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(enabled = !isLoading, onClick = onClick)
            .semantics { contentDescription = "map.button.$iconRes" },
        contentAlignment = Alignment.Center,
    ) {
        if (isLoading) {
            CircularProgressIndicator(Modifier.size(20.dp), color = iconTint, strokeWidth = 2.dp)
        } else if (hasDrawable(iconRes)) {
            Icon(painterResource(iconRes), contentDescription = null, tint = iconTint, modifier = Modifier.size(24.dp))
        }
    }
}

/** The search pill at the top of the map. */
@Composable
fun MapPillButton(
    modifier: Modifier,
    onClick: () -> Unit,
    contentColor: Color,
    backgroundColor: Color,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(22.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

@Composable
fun MapSearchLabel(contentColor: Color, backgroundColor: Color, translations: Translations) {
    Text(translations["map.search.hint"], color = contentColor)
}

/** The large button (the scan button at the bottom of the map): [icon] before [text], a spinner while loading. */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier,
    colors: ButtonColors,
    text: String,
    cornerRadiusPercent: Int,
    isLoading: Boolean,
    progressColor: Color,
    icon: @Composable () -> Unit,
) {
    Button(
        onClick = onClick,
        enabled = !isLoading,
        modifier = modifier,
        colors = colors,
        shape = RoundedCornerShape(cornerRadiusPercent),
    ) {
        if (isLoading) {
            CircularProgressIndicator(Modifier.size(20.dp), color = progressColor, strokeWidth = 2.dp)
        } else {
            icon()
            Text(text, Modifier.padding(start = 8.dp))
        }
    }
}

/** The large button in the theme's colours, with a spinner while [loading]. */
@Composable
fun PrimaryButton(onClick: () -> Unit, modifier: Modifier, text: String, loading: Boolean) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = LocalAppColors.current.primary),
        text = text,
        cornerRadiusPercent = 50,
        isLoading = loading,
        progressColor = LocalAppColors.current.onPrimary,
        icon = { ScanCodeIcon() },
    )
}

/** The scan button's icon (a QR frame). */
@Composable
fun ScanCodeIcon() {
    Box(
        Modifier
            .size(18.dp)
            .background(LocalAppColors.current.onPrimary, RoundedCornerShape(3.dp))
            .padding(4.dp)
            .background(LocalAppColors.current.primary)
    )
}

/**
 * The side buttons of the settings' side-button layout: menu, location and filter, above the
 * vehicle panel or the sheet ([sideButtonsBottom] is the space below them, in pixels).
 */
@Composable
fun MapSideButtons(
    selectedVehicle: Vehicle?,
    vehiclePanelHeight: MutableIntState,
    sheetHeight: MutableIntState,
    sideButtonsBottom: MutableIntState,
    onMenuClick: () -> Unit,
    onLocationClick: () -> Unit,
    showFilterButton: Boolean,
    onFilterClick: () -> Unit,
    isFilterActive: Boolean,
) {
    val bottom = if (selectedVehicle != null) vehiclePanelHeight.intValue + sheetHeight.intValue else sideButtonsBottom.intValue
    val colors = LocalMapColors.current
    Column(
        Modifier.padding(end = 16.dp, bottom = with(LocalDensity.current) { bottom.toDp() } + 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        MapIconButton(onClick = onMenuClick, iconRes = 2131231152, iconTint = colors.content, backgroundColor = colors.surface)
        MapIconButton(onClick = onLocationClick, iconRes = 2131231198, iconTint = colors.content, backgroundColor = colors.surface)
        if (showFilterButton) {
            MapIconButton(
                onClick = onFilterClick,
                iconRes = 2131231182,
                iconTint = if (isFilterActive) LocalAppColors.current.accent else colors.content,
                backgroundColor = colors.surface,
            )
        }
    }
}

/**
 * The hint at the bottom of the map when the app may not use the location ([hasPermission]
 * false) or the location is off: its button asks for it.
 */
@Composable
fun LocationPermissionHint(hasPermission: Boolean, onEnableClick: () -> Unit, bottomPadding: Int) {
    val colors = LocalAppColors.current
    val translations = LocalTranslations.current
    Column(
        Modifier
            .fillMaxWidth()
            .padding(bottom = with(LocalDensity.current) { bottomPadding.toDp() })
            .background(colors.background, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .navigationBarsPadding()
            .padding(20.dp)
            .testTag("LocationHint")
    ) {
        Text(translations[if (hasPermission) "map.location.disabled" else "map.location.permission"], color = colors.textPrimary)
        Button(onClick = onEnableClick, modifier = Modifier.padding(top = 12.dp).fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = colors.primary)) {
            Text(translations[if (hasPermission) "map.location.enable" else "map.location.allow"], color = colors.onPrimary)
        }
    }
}
