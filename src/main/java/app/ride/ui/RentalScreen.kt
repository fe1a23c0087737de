package app.ride.ui

import android.graphics.Point
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.maps.Projection
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tormevan.app.ui.config.LocalUiConfig
import tormevan.app.ui.map.MarkerBounds
import tormevan.app.ui.screens.home.HomeActions
import tormevan.app.ui.screens.home.HomeBanner
import tormevan.app.ui.screens.home.HomeMapState
import tormevan.app.ui.screens.home.rental.RentalSheetBrowsing
import tormevan.app.ui.screens.home.rental.RentalSheetHidden
import tormevan.app.ui.screens.home.rental.RentalSheetState
import tormevan.app.ui.screens.home.rental.RentalSheetVehicle
import tormevan.app.ui.screens.home.rental.RentalVehicleKey
import tormevan.app.ui.screens.home.rental.RentalVehicleSheetUiEvent
import tormevan.app.ui.screens.home.rental.RentalViewModel
import tormevan.app.ui.util.NavigationBarColor
import tormevan.app.ui.util.ObserveAsEvents
import tormevan.app.ui.util.StatusBarColor

@Composable
fun RentalScreen(
    onClose: () -> Unit,
    bottomOffset: Int,
    map: j7.f_2?,
    mapState: HomeMapState,
    viewModel: RentalViewModel = hiltViewModel(),
    permissionState: tj.a_2,
    eventSource: Z3.E_2,
    navController: Z3.n_2,
    homeActions: HomeActions,
) {
    ObserveAsEvents(eventSource.k) { event -> viewModel.handleEvent(event, navController) }
    val sheetState by viewModel.sheetState.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val banner by viewModel.banner.collectAsState()
    val selectedVehicle by viewModel.selectedVehicle.collectAsState()
    val activeRental by viewModel.activeRental.collectAsState()

    RentalContent(
        onClose = onClose,
        onBackClick = viewModel::onBackButtonClick,
        sheetState = sheetState,
        onLocationClick = viewModel::onLocationClick,
        bottomOffset = bottomOffset,
        onRentalInfoClick = { homeActions.onRentalInfoClick() },
        onMyLocationClick = { viewModel.onMyLocationClick(permissionState) },
        map = map,
        banner = banner,
        onBannerClick = { viewModel.onBannerClick(scope, context) },
        mapState = mapState,
        onMapLoaded = { viewModel.onMapLoaded(permissionState) },
        onVehicleSheetUiEvent = viewModel::onVehicleSheetUiEvent,
        // An active rental takes precedence over the vehicle picked on the map
        vehicleKey = activeRental?.let { RentalVehicleKey(it.vehicleId, it.vehicleCode) } ?: selectedVehicle,
        viewModel = viewModel,
    )

    // Keyed on Unit, so this runs once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.onScreenShown()
    }

    if (map != null) {
        // Counts camera-idle events so the marker layer gets a changing key and re-lays itself out
        // each time the camera settles.
        val cameraIdleCount = remember { mutableIntStateOf(0) }
        LaunchedEffect(map) {
            collectCameraIdle(map) { cameraIdleCount.intValue++ }
        }
        // Holds the marker the view model last highlighted, so it can be cleared when this screen
        // leaves composition.
        val highlightedMarker = remember { mutableStateOf<l7.j_2?>(null) }
        LaunchedEffect(map) {
            viewModel.highlightMarkers(map, context) { highlightedMarker.value = it }
        }
        val mapItems by viewModel.mapItems.collectAsState()
        RentalMapMarkers(
            map,
            { viewModel.onMarkerClick(it) },
            { viewModel.onClusterClick(it) },
            mapItems,
            cameraIdleCount.intValue,
        )
        // Keyed on Unit, so disposal runs only when the map block leaves composition, not on each
        // recomposition.
        DisposableEffect(Unit) {
            // Clears only the last highlighted marker; nothing happens if none was ever set.
            onDispose { highlightedMarker.value?.let(::clearMarker) }
        }
    }

    // The status bar colour depends on whether a banner is shown; the navigation bar colour is
    // always applied.
    StatusBarColor(Color.k, banner == null)
    NavigationBarColor(Color.k, true)
}

@Composable
fun RentalContent(
    onClose: () -> Unit,
    onBackClick: () -> Unit,
    sheetState: RentalSheetState,
    onLocationClick: (Boolean) -> Unit,
    bottomOffset: Int,
    onRentalInfoClick: () -> Unit,
    onMyLocationClick: () -> Unit,
    map: j7.f_2?,
    banner: HomeBanner?,
    onBannerClick: () -> Unit,
    mapState: HomeMapState,
    onMapLoaded: () -> Unit,
    onVehicleSheetUiEvent: (RentalVehicleSheetUiEvent) -> Unit,
    vehicleKey: RentalVehicleKey?,
    viewModel: RentalViewModel,
) {
    val uiConfig = LocalUiConfig.current
    Column(modifier = Modifier.fillMaxSize()) {
        // Measured heights start at zero until layout reports them, so the first padding pass uses
        // no top bar, banner or sheet height.
        val topBarHeight = remember { mutableIntStateOf(0) }
        val bannerHeight = remember { mutableIntStateOf(0) }
        // Top area shared by all sheet states
        val topContent: @Composable () -> Unit = {
            RentalTopBar(
                banner,
                uiConfig,
                onBannerClick,
                topBarHeight,
                bannerHeight,
                sheetState,
                onBackClick,
                onClose,
                onRentalInfoClick,
                onMyLocationClick,
            )
        }
        val context = LocalContext.current
        val sheetHeight = remember { mutableIntStateOf(0) }

        when (sheetState) {
            RentalSheetHidden -> topContent()
            is RentalSheetBrowsing -> {
                topContent()
                // The weighted spacer pushes the browse sheet to the bottom of the column.
                Spacer(Modifier.weight(1f))
                RentalBrowseSheet(onLocationClick, bottomOffset, { sheetHeight.intValue = it }, viewModel)
                // Resets the camera once each time the browsing state enters composition.
                LaunchedEffect(Unit) {
                    mapState.resetCamera()
                }
            }
            is RentalSheetVehicle -> {
                // In vehicle mode the top area and the sheet share a Box, so they overlap instead
                // of stacking in the column.
                Box {
                    topContent()
                    RentalVehicleSheet(
                        bottomOffset,
                        { sheetHeight.intValue = it },
                        sheetState.vehicleId,
                        sheetState.name,
                        sheetState.code,
                        sheetState.imageUrl,
                        sheetState.batteryLevel,
                        sheetState.range,
                        sheetState.unlockFee,
                        sheetState.minuteRate,
                        sheetState.pauseRate,
                        sheetState.currency,
                        sheetState.isReserved,
                        sheetState.price,
                        sheetState.reservationTime,
                        sheetState.zoneName,
                        sheetState.promotion,
                        sheetState.canRent,
                        onVehicleSheetUiEvent,
                        vehicleKey,
                        viewModel,
                    )
                }
                // Keyed on vehicleId, so the camera refocuses only when a different vehicle is
                // shown, not when other fields of the same sheet change.
                LaunchedEffect(sheetState.vehicleId) {
                    mapState.focusOn(sheetState)
                }
            }
            else -> {}
        }

        // Re-runs whenever the map or any measured height changes, so map padding follows the
        // visible top bar, banner and sheet.
        LaunchedEffect(map, sheetHeight.intValue, bannerHeight.intValue, topBarHeight.intValue) {
            updateMapPadding(
                map,
                context,
                onMapLoaded,
                topBarHeight.intValue,
                bannerHeight.intValue,
                sheetHeight.intValue,
            )
        }
    }
}

/**
 * The marker's first call receives null before the second call is made.
 */
fun clearMarker(marker: l7.j_2) {
    marker.i(null)
    marker.d()
}

/**
 * Checks whether a screen point lies within the marker's bounds, measured around its anchor.
 */
fun isPointInsideMarker(marker: l7.j_2, point: Point, projection: Projection): Boolean {
    // Converts the marker's position to screen pixels, so the comparison with the tapped point
    // happens in one coordinate space.
    val markerPoint = projection.toScreenLocation(marker.a())
    // This cast throws when the value is not a MarkerBounds; the exception propagates, because it
    // sits outside the try block.
    val bounds = marker.b() as MarkerBounds
    val anchor = bounds.anchor
    return try {
        // The anchor fractions split the box around the marker point. With anchor (0.5, 1.0),
        // width 40 and height 60, x may range from markerPoint.x - 20 to + 20 and y from
        // markerPoint.y - 60 to markerPoint.y.
        point.x.toFloat() >= markerPoint.x - anchor.first * bounds.width &&
            point.x <= markerPoint.x + (1 - anchor.first) * bounds.width &&
            point.y.toFloat() >= markerPoint.y - anchor.second * bounds.height &&
            point.y <= markerPoint.y + (1 - anchor.second) * bounds.height
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        false
    }
}
