/*
 * Draws the rider's map screen. MapScreen collects the map view model's flows into Compose state
 * and keeps the station and zone selections. It passes all of this to MapContent, and it adds
 * MapLayer and the map-tracking effects once a MapController exists. MapContent lays out the top
 * bar, the floating buttons, the vehicle or active-ride panel, at most one bottom sheet and the
 * parking-warning dialog. The heights it measures feed mapBottomPadding and, through
 * updatePadding, the map's own padding. User actions flow back through callbacks into the view
 * models, and their new state returns through the same flows.
 */
package app.ride.ui

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.LocalAppColors
import components.TopBanner
import components.mapColors
import app.lambda.N_2
import dimens.MapDimens
import drawing.ShadowDrawer
import geometry.ZonePolygon
import localization.Translations
import mapmodel.MapActions
import mapmodel.MapBanner
import mapmodel.PromoBanner
import mapmodel.VehicleSheetController
import app.ride.RideViewModel2 as MapViewModel
import app.ride.RideViewModel
import maptheme.LocalMapColors
import maps.listener.MapController
import navigation.NavigationResults
import navigation.Navigator
import permissions.LocationPermissionState
import tormevan.app.ui.screens.endride.EndRideArgs
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import tormevan.core.data.`DialogIcon$EmojiDialogIcon` as EmojiDialogIcon
import tormevan.core.data.map.Coordinates
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.vehicle.HiddenVehicle
import tormevan.rider.data.vehicle.Station
import tormevan.rider.data.vehicle.Vehicle
import tormevan.rider.database.zone.ParkingLimit
import tormevan.rider.database.zone.ZoneEntity
import uiutil.CollectEvents
import uiutil.StatusBarColor
import uiutil.SystemBarsColor
import uiutil.translate
import widgets.AppDialog
import widgets.ZoneInfoSheet
import zones.MapZone

/**
 * Builds a Transition on value, labelled with text for tooling, and hands it to SelectableItemRow
 * with the same spec, alignment, key and content. Each change of value starts a new transition. By
 * default the outgoing content fades out while the incoming content fades in, and contentKey
 * decides whether two values count as the same content.
 */
@Composable
fun <S> ShowMapItem(
    value: S,
    modifier: Modifier = Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform = {
        fadeIn() togetherWith fadeOut()
    },
    alignment: Alignment = Alignment.TopStart,
    text: String,
    contentKey: (targetState: S) -> Any? = { it },
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit,
) {
    // updateTransition must be called on every recomposition so that a new value retargets the
    // running transition instead of starting a separate one.
    val transition = updateTransition(targetState = value, label = text)
    transition.SelectableItemRow(modifier, transitionSpec, alignment, contentKey, content)
}

/**
 * Keeps a list of states that are composed at once: the settled state plus any targets still
 * animating in (the library's AnimatedContent of this transition).
 */
@Composable
fun <S> Transition<S>.SelectableItemRow(
    modifier: Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform,
    alignment: Alignment,
    contentKey: (targetState: S) -> Any?,
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit,
) {
    // The library's own AnimatedContent keeps the settled state and the targets animating in,
    // each keyed by contentKey, and measures them together.
    AnimatedContent(modifier, transitionSpec, alignment, contentKey, content)
}

/**
 * Slides LocationPermissionHint up from the bottom edge when currentScreen is false, or when
 * showSubtitle is false once the first frame has passed. The slide offset { it } is the hint's
 * full height, so it enters from fully below its place and leaves the same way over 300 ms.
 */
@Composable
fun AnimatedPanel(
    currentScreen: Boolean,
    showSubtitle: Boolean,
    showImageOverlay: () -> Unit,
    bottomPadding: Int,
) {
    // Starts false and is set true by the effect below after the first composition. Because of
    // this, the showSubtitle case can never be visible on the very first frame.
    var flag by remember { mutableStateOf(false) }
    // Example: currentScreen = true and showSubtitle = false give false on frame one and true
    // afterwards, so the hint animates in. currentScreen = false makes the hint visible from the
    // first frame, whatever flag is.
    val extended = !currentScreen || (!showSubtitle && flag)
    AnimatedVisibility(
        visible = extended,
        enter = slideInVertically(tween(300)) { it },
        exit = slideOutVertically(tween(300)) { it },
    ) {
        LocationPermissionHint(currentScreen, showImageOverlay, bottomPadding)
    }
    // Keyed on Unit, so it runs once per entry into composition and flips flag only after the
    // initial state has been laid out.
    LaunchedEffect(Unit) {
        flag = true
    }
}

/**
 * Entry point of the map screen. Every StateFlow of the view model is turned into lifecycle-aware
 * state, so collection pauses while the lifecycle is below STARTED. Station and zone selection
 * live here because both MapContent (which shows the sheets) and MapLayer (which sets them on map
 * taps) need them.
 */
@Composable
fun MapScreen(
    onMenuClick: () -> Unit,
    bottomPadding: Int,
    mapController: MapController?,
    vehicleSheetController: VehicleSheetController,
    locationPermissionState: LocationPermissionState,
    navigateOnMapClick: (Any?) -> Unit,
    viewModel: MapViewModel = hiltViewModel(),
    navigationResults: NavigationResults,
    navigator: Navigator,
    mapActions: MapActions,
) {
    // Each navigation result is handed to the view model together with the navigator, so the view
    // model decides on any follow-up navigation.
    CollectEvents(navigationResults.events) { viewModel.onNavigationResult(it, navigator) }
    // Keyed on Unit: the collection starts once and runs for as long as MapScreen stays composed.
    // Every value the view model emits is passed to navigateOnMapClick.
    LaunchedEffect(Unit) {
        viewModel.navigationEvents.collect { navigateOnMapClick(it) }
    }
    // A second Hilt view model, scoped to the same owner as viewModel. It is handed to both
    // MapContent and MapLayer, so both see the same ride state.
    val rideViewModel: RideViewModel = hiltViewModel()
    val translations by viewModel.localizationManager.translations().collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val settings by viewModel.settingsStore.settings().collectAsStateWithLifecycle()
    val banner by viewModel.banner.collectAsStateWithLifecycle()
    val vehicleTypes by viewModel.vehicleTypes.collectAsStateWithLifecycle()
    val parkingPoints by viewModel.parkingPoints.collectAsStateWithLifecycle()
    val stations by viewModel.stations.collectAsStateWithLifecycle()
    val stationMarkers by viewModel.stationMarkers.collectAsStateWithLifecycle()
    val showParkingPoints by viewModel.showParkingPoints.collectAsStateWithLifecycle()
    val showStations by viewModel.showStations.collectAsStateWithLifecycle()
    val groupRideVehicleIds by viewModel.groupRideVehicleIds.collectAsStateWithLifecycle()
    val maxGroupRideVehicles by viewModel.maxGroupRideVehicles.collectAsStateWithLifecycle()
    val selectedVehicleTypes by viewModel.selectedVehicleTypes.collectAsStateWithLifecycle()
    val vehicles by viewModel.vehicles.collectAsStateWithLifecycle()
    val hiddenVehicles by viewModel.hiddenVehicles.collectAsStateWithLifecycle()
    val stationVehicles by viewModel.stationVehicles.collectAsStateWithLifecycle()
    val selectedVehicle by viewModel.loading.collectAsStateWithLifecycle()
    val isGroupRide by viewModel.isGroupRide.collectAsStateWithLifecycle()
    val isLocationEnabled by viewModel.isLocationEnabled.collectAsStateWithLifecycle()
    val zonePolygons by viewModel.zonePolygons.collectAsStateWithLifecycle()
    val activeRides by viewModel.activeRides.collectAsStateWithLifecycle()
    val rideVehicleIds by viewModel.rideVehicleIds.collectAsStateWithLifecycle()
    val isLoading by viewModel.isDismissed.collectAsStateWithLifecycle()
    val selectedPaymentMethod by viewModel.selectedPaymentMethod.collectAsStateWithLifecycle()
    val paymentMethods by viewModel.paymentMethods.collectAsStateWithLifecycle()
    val rideOptions by viewModel.rideOptions.collectAsStateWithLifecycle()
    val zones by viewModel.zones.collectAsStateWithLifecycle()

    // Zone of the selected vehicle, if it is inside one.
    val selectedVehicleZone = remember(zones, selectedVehicle) {
        // When zones overlap, the first zone in list order that contains the vehicle wins. The
        // result is null when zones is null, when no vehicle is selected or when no polygon
        // contains the vehicle. It is recomputed only when zones or selectedVehicle changes.
        zones?.firstOrNull { zone ->
            val vehicle = selectedVehicle
            vehicle != null && polygonContains(zone.area.toLatLngs(), vehicle.coordinates.toLatLng())
        }
    }
    // The station choice is kept in saved state and survives activity recreation. selectedZone
    // below uses plain remember and starts as null after recreation.
    var selectedStationId by rememberSaveable { mutableStateOf<Int?>(null) }
    // Holds the tapped zone's entity together with its polygon. The polygon is needed later for
    // counting vehicles inside the zone.
    var selectedZone by remember { mutableStateOf<Pair<ZoneEntity, ZonePolygon>?>(null) }
    // Both launchers must be created unconditionally during composition. Their results go straight
    // to the view model, and the permission callback also receives the context.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { viewModel.onLocationPermissionResult(it, context) }
    val locationSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { viewModel.onLocationSettingsResult(it) }

    // Arguments are positional, so their order must match MapContent's parameter list exactly.
    // Many neighbours share a type (Boolean flags, () -> Unit lambdas), and swapping two of them
    // would still compile. With no payment method selected, the name falls back to the empty
    // string and the icon, subtitle and badge are null.
    MapContent(
        translations,
        onMenuClick,
        settings,
        bottomPadding,
        { viewModel.onMyLocationClick(locationPermissionState, coroutineScope) },
        mapController,
        banner,
        { clickedBanner -> viewModel.onBannerClick(clickedBanner, coroutineScope, context) },
        viewModel::onScanCodeButtonClick,
        vehicleTypes,
        parkingPoints,
        stations,
        showParkingPoints,
        showStations,
        groupRideVehicleIds,
        maxGroupRideVehicles,
        selectedVehicleTypes,
        vehicles,
        hiddenVehicles,
        viewModel::onVehicleItemClickInFilter,
        viewModel::onClearAllSelectedVehicleTypes,
        viewModel::onShowParkingPointsChange,
        viewModel::onShowStationsChange,
        stationVehicles,
        viewModel::onNavigateButtonClickInStation,
        viewModel::onVehicleClickInStation,
        locationPermissionState.hasPermission(),
        isLocationEnabled,
        { locationPermissionState.request(context, locationPermissionLauncher) },
        selectedVehicle,
        selectedStationId,
        { selectedStationId = null },
        selectedZone,
        { selectedZone = null },
        activeRides,
        rideVehicleIds,
        isLoading,
        isGroupRide,
        viewModel::onGroupRideVehicleClick,
        viewModel::onAddRideClick,
        rideViewModel,
        selectedPaymentMethod?.name ?: "",
        viewModel::onPaymentMethodClick,
        selectedPaymentMethod?.iconUrl,
        selectedPaymentMethod?.subtitle,
        selectedPaymentMethod?.badge,
        paymentMethods,
        mapActions,
        rideOptions,
        selectedVehicleZone,
        viewModel,
    )

    // Restarts whenever the selected vehicle or the group-ride flag changes, so the sheet
    // controller always receives the current pair.
    LaunchedEffect(selectedVehicle, isGroupRide) {
        vehicleSheetController.update(selectedVehicle, isGroupRide)
    }
    // Keyed on the lifecycle object, so observation starts again only if the owner's lifecycle
    // changes.
    LaunchedEffect(lifecycle) {
        viewModel.observeLifecycle(lifecycle)
    }
    // The end-ride events left for the home route are followed while the home's view model lives.
    LaunchedEffect(rideViewModel) {
        rideViewModel.observeHomeRoute()
    }
    // Map drawing and its effects exist only while a controller is present. If the controller
    // becomes null, this branch leaves composition and its effects are cancelled. When a
    // controller returns, they start again, and onMapShown runs once more.
    if (mapController != null) {
        // The two lambdas let map taps set the station and zone selections held above, which then
        // open the matching sheet in MapContent.
        MapLayer(
            mapController,
            viewModel,
            zonePolygons,
            parkingPoints,
            showParkingPoints,
            stationMarkers,
            showStations,
            stationVehicles,
            settings,
            selectedVehicle,
            groupRideVehicleIds,
            rideViewModel,
            { selectedStationId = it },
            { selectedZone = it },
            banner,
        )
        LaunchedEffect(Unit) {
            viewModel.onMapShown()
        }
        // Keyed only on lifecycle: the selectedVehicle and vehicles passed in are the values at
        // launch time. A later change to either does not restart trackMap.
        LaunchedEffect(lifecycle) {
            viewModel.trackMap(
                lifecycle,
                locationSettingsLauncher,
                mapController,
                locationPermissionState,
                context,
                selectedVehicle,
                vehicles,
            )
        }
    }
    // A reservation that leaves the banner without the rider cancelling it has ended: the first
    // commit's EndReserveAlertCoroutine keeps isSharing in step and shows the alert.
    val bannerState = remember { mutableStateOf<MapBanner?>(null) }.apply { value = banner }
    // The key is the Boolean, not the banner, so the effect restarts each time the banner turns
    // into or out of a Reservation. Switching between two reservations does not restart it.
    // bannerState is written on every recomposition, so the coroutine always reads the current
    // banner.
    LaunchedEffect(banner is app.map.Reservation) {
        @Suppress("UNCHECKED_CAST")
        (app.ride.EndReserveAlertCoroutine(viewModel, bannerState, null) as suspend (kotlinx.coroutines.CoroutineScope) -> Any?)(this)
    }
    // Runs on first composition and each time the promo check flips. The argument is the banner at
    // that moment, which may be null or a non-promo banner when the flip goes from true to false.
    LaunchedEffect(banner is PromoBanner) {
        viewModel.onBannerShown(banner)
    }
    // Requests a transparent status bar, passing whether no banner is on screen.
    StatusBarColor(Color.Transparent, banner == null)
}

/**
 * Lays out the map overlay. A top Row holds the menu, search, location and scan controls. A Box
 * over the map holds the primary scan button, the filter button, the location hint, the side
 * buttons and the bottom vehicle panel. After these come at most one modal sheet, the
 * parking-warning dialog and the system-bar color. The pixel heights measured here drive
 * mapBottomPadding, which both places the filter button and is pushed to the map controller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapContent(
    translations: Translations,
    onMenuClick: () -> Unit,
    settings: RiderSettings?,
    bottomPadding: Int,
    onLocationClick: () -> Unit,
    mapController: MapController?,
    banner: MapBanner?,
    onBannerClick: (MapBanner) -> Unit,
    onScanCodeClick: () -> Unit,
    vehicleTypes: List<String>,
    parkingPoints: List<*>?,
    stations: List<Station>,
    showParkingPoints: Boolean,
    showStations: Boolean,
    groupRideVehicleIds: List<Int>,
    maxGroupRideVehicles: Int,
    selectedVehicleTypes: List<String>,
    vehicles: List<Vehicle>?,
    hiddenVehicles: List<HiddenVehicle>,
    onVehicleItemClickInFilter: (String, Boolean) -> Unit,
    onClearAllSelectedVehicleTypes: () -> Unit,
    onShowParkingPointsChange: (Boolean) -> Unit,
    onShowStationsChange: (Boolean) -> Unit,
    stationVehicles: List<Vehicle>?,
    onNavigateButtonClickInStation: (Coordinates) -> Unit,
    onVehicleClickInStation: (Int) -> Unit,
    hasLocationPermission: Boolean,
    isLocationEnabled: Boolean,
    onEnableLocationClick: () -> Unit,
    selectedVehicle: Vehicle?,
    selectedStationId: Int?,
    onStationDismiss: () -> Unit,
    selectedZone: Pair<ZoneEntity, ZonePolygon>?,
    onZoneDismiss: () -> Unit,
    activeRides: List<*>,
    rideVehicleIds: Set<*>,
    isLoading: Boolean,
    isGroupRide: Boolean,
    onGroupRideVehicleClick: (Int) -> Unit,
    onAddRideClick: () -> Unit,
    rideViewModel: RideViewModel,
    paymentMethodName: String,
    onPaymentMethodClick: () -> Unit,
    paymentMethodIconUrl: String?,
    paymentMethodSubtitle: String?,
    paymentMethodBadge: String?,
    paymentMethods: List<*>,
    mapActions: MapActions,
    rideOptions: List<*>,
    selectedVehicleZone: MapZone?,
    viewModel: MapViewModel,
) {
    // Saved state, so an open filter sheet reopens after activity recreation.
    var showFilter by rememberSaveable { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxSize()) {
        // Pixel heights filled in by layout callbacks. They are read by the padding effect near
        // the end of the Column, and stay 0 until first measured.
        val bannerHeight = remember { mutableIntStateOf(0) }
        val topBarHeight = remember { mutableIntStateOf(0) }
        if (banner != null) {
            TopBanner(
                translations,
                banner,
                { onBannerClick(banner) },
                { bannerHeight.intValue = it },
            )
        }
        // The top bar's measured height goes to topBarHeight. The status-bar inset is added only
        // when no banner sits above the row.
        Row(
            modifier = Modifier
                .onSizeChanged { topBarHeight.intValue = it.height }
                .then(if (banner == null) Modifier.statusBarsPadding() else Modifier)
                .padding(start = 20.dp, top = 16.dp, end = 20.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // With settings still null, the row has padding but no children.
            if (settings != null) {
                // When the menu is hidden, a 44 dp spacer takes the menu button's place on the
                // left.
                if (settings.isMenuHidden()) {
                    Spacer(Modifier.size(44.dp))
                } else {
                    MapIconButton(
                        onClick = onMenuClick,
                        iconRes = 2131231152,
                        iconTint = LocalMapColors.current.content,
                        backgroundColor = LocalMapColors.current.surface,
                    )
                }
                val surface = mapColors().surface
                val content = mapColors().content
                // weight(1f) makes the search pill take all the width left between the left button
                // and the right-hand column.
                MapPillButton(
                    Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .weight(1f),
                    { mapActions.onSearchClick() },
                    content,
                    surface,
                ) {
                    MapSearchLabel(content, surface, translations)
                }
                Column(horizontalAlignment = Alignment.Start) {
                    if (!settings.isMenuHidden()) {
                        MapIconButton(
                            onClick = onLocationClick,
                            iconRes = 2131231198,
                            iconTint = mapColors().content,
                            backgroundColor = mapColors().surface,
                        )
                    }
                    // The icon needs primaryScanButton to be exactly false, so a null setting
                    // counts as not false and hides it. The group-ride count must also be below
                    // the maximum. Example: max 3 with 3 vehicles chosen hides the icon, and with
                    // 2 chosen it shows.
                    val primaryScanButton = settings.primaryScanButton
                    val showScanIcon = remember(settings, groupRideVehicleIds.size, maxGroupRideVehicles) {
                        primaryScanButton == false && groupRideVehicleIds.size < maxGroupRideVehicles
                    }
                    if (showScanIcon) {
                        // The gap is needed only when the location button is drawn above the scan
                        // icon.
                        if (!settings.isMenuHidden()) {
                            Spacer(Modifier.height(16.dp))
                        }
                        MapIconButton(
                            onClick = onScanCodeClick,
                            iconRes = 2131231219,
                            iconTint = mapColors().content,
                            backgroundColor = mapColors().surface,
                            isLoading = isLoading,
                        )
                    }
                    // With the menu hidden, the location button is absent, and the scan icon needs
                    // primaryScanButton == false. In this case the column would otherwise be
                    // empty, so a 44 dp spacer keeps its width.
                    if (settings.isMenuHidden() && primaryScanButton != false) {
                        Spacer(Modifier.size(44.dp))
                    }
                }
            }
        }
        val context = LocalContext.current
        // Bottom inset of the navigation bar, in pixels.
        val navigationBarHeight = WindowInsets.navigationBars.getBottom(LocalDensity.current)
        val vehiclePanelHeight = remember { mutableIntStateOf(0) }
        val sheetHeight = remember { mutableIntStateOf(0) }
        // Pixel padding for the map's bottom edge, checked in this order. A positive bottomPadding
        // from the caller wins. Next comes panel plus sheet height when a vehicle is selected,
        // then the sheet height alone for a group ride, and otherwise the navigation bar. Example:
        // bottomPadding 0, a vehicle selected, panel 600 and sheet 200 give 800. The key uses only
        // selectedVehicle == null, because switching between two vehicles does not change which
        // case applies.
        val mapBottomPadding = remember(
            selectedVehicle == null,
            isGroupRide,
            vehiclePanelHeight.intValue,
            sheetHeight.intValue,
            bottomPadding,
            navigationBarHeight,
        ) {
            if (bottomPadding > 0) {
                bottomPadding
            } else if (selectedVehicle != null) {
                vehiclePanelHeight.intValue + sheetHeight.intValue
            } else if (isGroupRide) {
                sheetHeight.intValue
            } else {
                navigationBarHeight
            }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // Example: one vehicle type, no parking points and no stations hide the button. Two
            // types, or any parking point or station, show it.
            val showFilterButton = remember(vehicleTypes.size, parkingPoints?.size, stations.size) {
                vehicleTypes.size > 1 || parkingPoints != null && parkingPoints.isNotEmpty() || stations.isNotEmpty()
            }
            // Active when a non-empty parking or station layer is switched on. Otherwise it needs
            // at least two vehicle types, plus either a group-ride selection (ids present and max
            // > 1) or a selected type that is among the known types. Example: types [a, b] with
            // selection [c] and no layers shown give false.
            val isFilterActive = remember(
                parkingPoints?.size,
                showParkingPoints,
                showStations,
                stations.size,
                vehicleTypes.size,
                groupRideVehicleIds.size,
                maxGroupRideVehicles,
                selectedVehicleTypes,
            ) {
                if ((!showParkingPoints || parkingPoints == null || parkingPoints.isEmpty()) &&
                    (!showStations || stations.isEmpty())
                ) {
                    if (vehicleTypes.size >= 2) {
                        if (groupRideVehicleIds.isNotEmpty() && maxGroupRideVehicles > 1) {
                            true
                        } else {
                            selectedVehicleTypes.any { vehicleTypes.contains(it) }
                        }
                    } else {
                        false
                    }
                } else {
                    true
                }
            }
            // The large scan button shows only when the setting is true and neither a vehicle nor
            // a group ride takes the bottom of the screen.
            val showScanButton = remember(settings, selectedVehicle, isGroupRide) {
                settings?.primaryScanButton == true && selectedVehicle == null && !isGroupRide
            }
            if (showScanButton) {
                val text = translate(translations, "qr.scan.text")
                // When the caller supplies bottomPadding (pixels), it is converted to dp and added
                // to the spacing, and the navigation-bar padding below is skipped. Otherwise a
                // fixed dimension plus the navigation-bar inset is used.
                val scanButtonBottom = if (bottomPadding > 0) {
                    MapDimens.buttonSpacing + with(LocalDensity.current) { bottomPadding.toDp() }
                } else {
                    MapDimens.scanButtonBottomPadding
                }
                PrimaryButton(
                    onClick = onScanCodeClick,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(start = 80.dp, end = 80.dp, bottom = scanButtonBottom)
                        .then(if (bottomPadding > 0) Modifier else Modifier.navigationBarsPadding())
                        .then(
                            if (Build.VERSION.SDK_INT >= 28) {
                                Modifier.drawBehind(ShadowDrawer(22, 0, 4, 0.1f, Color.Black))
                            } else {
                                Modifier
                            }
                        ),
                    colors = ButtonDefaults.buttonColors(containerColor = LocalAppColors.current.primary),
                    text = text,
                    cornerRadiusPercent = 50,
                    isLoading = isLoading,
                    progressColor = LocalAppColors.current.onPrimary,
                    icon = { ScanCodeIcon() },
                )
            }
            // With the menu hidden, the filter entry is handed to MapSideButtons instead, so the
            // two never show together.
            if (showFilterButton && settings != null && !settings.isMenuHidden()) {
                // On the first frame the button is drawn with alpha 0. After the effect flips the
                // flag, it becomes visible and later size changes animate over 150 ms.
                var contentSizeAnimated by remember { mutableStateOf(false) }
                LaunchedEffect(Unit) {
                    contentSizeAnimated = true
                }
                val density = LocalDensity.current
                // The bottom padding stacks mapBottomPadding (converted from pixels), then either
                // the button spacing (when bottomPadding is given) or 12 dp, plus 3 dp while the
                // primary scan button is shown.
                MapIconButton(
                    modifier = (if (contentSizeAnimated) Modifier.animateContentSize(tween(150)) else Modifier.alpha(0f))
                        .align(Alignment.BottomEnd)
                        .padding(16.dp, 16.dp, 16.dp, with(density) { mapBottomPadding.toDp() })
                        .padding(
                            bottom = (if (bottomPadding > 0) MapDimens.buttonSpacing else 12.dp) +
                                (if (showScanButton) 3.dp else 0.dp)
                        ),
                    onClick = { showFilter = true },
                    iconRes = 2131231182,
                    iconTint = if (isFilterActive) LocalAppColors.current.accent else LocalMapColors.current.content,
                    backgroundColor = LocalMapColors.current.surface,
                )
            }
            // The location hint shows only when the bottom area is free: no group-ride vehicles
            // and no selection.
            if (groupRideVehicleIds.isEmpty() && selectedVehicle == null) {
                AnimatedPanel(hasLocationPermission, isLocationEnabled, onEnableLocationClick, bottomPadding)
            }
            if (settings != null && settings.isMenuHidden()) {
                // Set from bottomPadding or, when that is 0, the navigation-bar height at the time
                // the effect runs. The effect re-runs only when bottomPadding changes.
                val sideButtonsBottom = rememberSaveable { mutableIntStateOf(0) }
                LaunchedEffect(bottomPadding) {
                    sideButtonsBottom.intValue = if (bottomPadding > 0) bottomPadding else navigationBarHeight
                }
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
                    MapSideButtons(
                        selectedVehicle,
                        vehiclePanelHeight,
                        sheetHeight,
                        sideButtonsBottom,
                        onMenuClick,
                        onLocationClick,
                        showFilterButton,
                        { showFilter = true },
                        isFilterActive,
                    )
                }
            }
            // False on the first frame and true after it. The code below uses this to tell the
            // initial composition apart from a later deselection.
            var isPanelVisible by remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                isPanelVisible = true
            }
            // Keeps the last shown vehicle so the panel can animate out after deselection.
            val lastVehicle = remember { Ref<Vehicle>() }
            // A selection overwrites the kept vehicle. During a group ride with no selection, it
            // is cleared. With neither, the previous vehicle is kept once the panel has been
            // visible, so the panel can slide out still showing it. On the very first frame it is
            // cleared and the panel height is reset to 0.
            lastVehicle.value = if (selectedVehicle == null) {
                if (!isGroupRide) {
                    if (isPanelVisible) {
                        lastVehicle.value
                    } else {
                        vehiclePanelHeight.intValue = 0
                        null
                    }
                } else {
                    null
                }
            } else {
                selectedVehicle
            }
            // A ride under way on the chosen vehicle (or, with none chosen, the first one ridden)
            // shows in place of the vehicle panel, as the rides in progress list it.
            val riddenVehicle = activeRides.filterIsInstance<Vehicle>().let { rides ->
                rides.firstOrNull { it.id == selectedVehicle?.id } ?: rides.firstOrNull()?.takeIf { selectedVehicle == null && !isGroupRide }
            }
            androidx.compose.animation.AnimatedVisibility(
                visible = selectedVehicle != null || isGroupRide || riddenVehicle != null,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically(tween(200)) { it },
                exit = if (lastVehicle.value != null) {
                    slideOutVertically(tween(200)) { it }
                } else {
                    ExitTransition.None
                },
            ) {
                // The Boolean tells ActiveRideContent whether the rides list holds more than one
                // entry. That count includes entries that are not Vehicle instances.
                if (riddenVehicle != null) {
                    ActiveRideContent(riddenVehicle, activeRides.size > 1, translations, rideViewModel, viewModel, vehiclePanelHeight, onScanCodeClick)
                } else VehiclePanel(
                    lastVehicle,
                    activeRides,
                    selectedVehicle,
                    rideOptions,
                    translations,
                    rideViewModel,
                    rideVehicleIds,
                    groupRideVehicleIds,
                    isGroupRide,
                    paymentMethodName,
                    onPaymentMethodClick,
                    paymentMethodIconUrl,
                    paymentMethodSubtitle,
                    paymentMethodBadge,
                    paymentMethods,
                    mapActions,
                    selectedVehicleZone,
                    viewModel,
                    vehiclePanelHeight,
                    sheetHeight,
                    isLoading,
                    settings,
                    onScanCodeClick,
                    maxGroupRideVehicles,
                    vehicles,
                    onAddRideClick,
                    onGroupRideVehicleClick,
                )
            }
        }
        // Re-runs whenever the controller, the bottom padding or either top height changes, and
        // pushes all of them to the map in pixels. onLocationClick is passed but is not a key, so
        // the lambda from the latest launch is used.
        LaunchedEffect(mapController, mapBottomPadding, topBarHeight.intValue, bannerHeight.intValue) {
            mapController?.updatePadding(
                context,
                mapBottomPadding,
                onLocationClick,
                bannerHeight.intValue,
                topBarHeight.intValue,
            )
        }
        // Reset to empty on every recomposition. Only the zone branch below fills it, so the zone
        // sheet gets an empty list when the zone has no parking limits.
        var parkingLimitCounts: List<Pair<String, Int?>> = emptyList()
        // At most one sheet shows, chosen in this order: filter, then station, then zone. The
        // filter and zone sheets also need the vehicle list to be loaded.
        if (showFilter && vehicles != null) {
            val isGroupRideSelection = remember(groupRideVehicleIds, maxGroupRideVehicles) {
                groupRideVehicleIds.isNotEmpty() && maxGroupRideVehicles > 1
            }
            // During a group-ride selection, the filter shows only the type of the first listed
            // vehicle whose id is in the group. It is empty when that vehicle is not found or has
            // no type. Otherwise it shows the user's selected types.
            val filterVehicleTypes = remember(selectedVehicleTypes, groupRideVehicleIds, vehicles) {
                if (groupRideVehicleIds.isNotEmpty() && maxGroupRideVehicles > 1) {
                    val groupVehicle = vehicles.firstOrNull { groupRideVehicleIds.contains(it.id) }
                    val type = groupVehicle?.type
                    if (type != null) listOf(type) else emptyList()
                } else {
                    selectedVehicleTypes
                }
            }
            // Null rather than false when there are no parking points, so the sheet receives no
            // checked value for a layer that does not exist. The same rule applies to stations
            // below.
            val parkingPointsChecked = remember(parkingPoints?.isEmpty(), showParkingPoints) {
                if (parkingPoints != null && parkingPoints.isNotEmpty()) showParkingPoints else null
            }
            val stationsChecked = remember(showStations, stations.isEmpty()) {
                if (stations.isNotEmpty()) showStations else null
            }
            // skipPartiallyExpanded makes show() expand the sheet fully.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            VehicleFilterSheet(
                { showFilter = false },
                sheetState,
                translations,
                vehicleTypes,
                isGroupRideSelection,
                filterVehicleTypes,
                onVehicleItemClickInFilter,
                onClearAllSelectedVehicleTypes,
                parkingPointsChecked,
                onShowParkingPointsChange,
                stationsChecked,
                onShowStationsChange,
            )
            // Keyed on the sheet state, so the sheet is opened once each time this branch enters
            // composition with a new state.
            LaunchedEffect(sheetState) {
                sheetState.show()
            }
        } else if (selectedStationId != null) {
            // If no station has the chosen id, nothing is drawn here while selectedStationId stays
            // set. In that case the zone branch cannot run and the system bars keep the background
            // color.
            val station = remember(stations) { stations.firstOrNull { it.id == selectedStationId } }
            if (station != null) {
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // Only vehicles docked at this station, in ascending id order. A null list gives
                // an empty one.
                val vehiclesInStation = remember(stationVehicles) {
                    stationVehicles
                        ?.filter { it.stationId == station.id }
                        ?.sortedWith(compareBy { it.id })
                        ?: emptyList()
                }
                // Remembering the wrapper keeps the same lambda instance across recompositions
                // until onVehicleClickInStation itself changes.
                val onVehicleClick: (Int) -> Unit = remember(onVehicleClickInStation) {
                    { onVehicleClickInStation(it) }
                }
                StationSheet(
                    onStationDismiss,
                    sheetState,
                    translations,
                    station,
                    { onNavigateButtonClickInStation(station.coordinates) },
                    vehiclesInStation,
                    onVehicleClick,
                )
                LaunchedEffect(sheetState) {
                    sheetState.show()
                }
            }
        } else if (selectedZone != null && vehicles != null) {
            // A zone without parking limits yields an empty list, so no counting is done.
            val parkingLimits: List<ParkingLimit> = remember(selectedZone) {
                selectedZone.first.parkingLimits ?: emptyList()
            }
            if (parkingLimits.isNotEmpty()) {
                // Counts free parking places per vehicle type inside the zone polygon.
                parkingLimitCounts = remember(vehicles, groupRideVehicleIds, hiddenVehicles) {
                    val polygon = selectedZone.second
                    val remaining = LinkedHashMap<String?, Int?>()
                    for (limit in parkingLimits) {
                        remaining[limit.vehicleType] = limit.spots
                    }
                    for (vehicle in vehicles) {
                        if (!groupRideVehicleIds.contains(vehicle.id)) {
                            var count = remaining[vehicle.type] ?: 0
                            if (count > 0) {
                                val latLng = vehicle.coordinates.toLatLng()
                                val points = polygon.points()
                                points.removeAt(points.size - 1)
                                if (polygonContains(points, latLng)) {
                                    count--
                                    remaining[vehicle.type] = count
                                }
                            }
                        }
                    }
                    for (hiddenVehicle in hiddenVehicles) {
                        var count = remaining[hiddenVehicle.type] ?: 0
                        if (count > 0) {
                            val latLng = hiddenVehicle.coordinates.toLatLng()
                            val points = polygon.points()
                            points.removeAt(points.size - 1)
                            if (polygonContains(points, latLng)) {
                                count--
                                remaining[hiddenVehicle.type] = count
                            }
                        }
                    }
                    // One pair per limit, in limit order, carrying that type's remaining count.
                    val counts = ArrayList<Pair<String, Int?>>(parkingLimits.size)
                    for (limit in parkingLimits) {
                        val vehicleType = limit.vehicleType
                        counts.add(Pair(vehicleType, remaining[vehicleType]))
                    }
                    counts
                }
            }
            // Copies the zone's key, type, hours, timezone and data into the sheet's arguments.
            // They are rebuilt only when another zone is selected.
            val zoneInfoArgs = remember(selectedZone) {
                val zone = selectedZone.first
                val primaryKey = zone.primaryKey
                val type = zone.type
                val workHours = zone.workHours
                val timezone = zone.timezone
                val data = zone.data
                ZoneInfoArgs(primaryKey, type, workHours, timezone, data)
            }
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ZoneInfoSheet(zoneInfoArgs, onZoneDismiss, sheetState, parkingLimitCounts, null)
            LaunchedEffect(sheetState) {
                sheetState.show()
            }
        }
    }
    // Only whether endRideArgs is null matters here. Its contents are not read, and the dialog
    // itself is fixed.
    val endRideArgs: EndRideArgs? by rideViewModel.getEndRideArgs().collectAsStateWithLifecycle()
    if (endRideArgs != null) {
        // Built once per entry into composition. The text comes from localization keys resolved by
        // AppDialog with translations.
        val dialogArgs = remember {
            DialogArgs(
                messageLocalizationKey = "paid.parking.warning.message",
                icon = EmojiDialogIcon(text = "\u26a0\ufe0f"),
                titleLocalizationKey = "paid.parking.warning.title",
                buttonLocalizationKey = "confirmation.button",
                negativeButtonLocalizationKey = "close.button",
            )
        }
        // Dismissing goes to the ride view model, which is expected to clear endRideArgs and so
        // remove the dialog.
        AppDialog(dialogArgs, translations, { rideViewModel.onParkingWarningDismiss() })
    }
    // The bars turn transparent only when none of the filter, station or zone flags is set. This
    // depends on those flags, not on whether a sheet is actually drawn.
    val barColor = if (!showFilter && selectedStationId == null && selectedZone == null) {
        Color.Transparent
    } else {
        LocalAppColors.current.background
    }
    SystemBarsColor(barColor, true)
}
