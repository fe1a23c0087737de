/*
 * Composables for the ride map screen. RideScreen turns TaxiMapViewModel flows into Compose state
 * and hands them, with bound callbacks, to RideSheetContent. RideSheetContent draws a top bar and
 * picks a bottom sheet and map decorations by the TaxiMapState subtype. Markers and lines are
 * added in DisposableEffects keyed on their positions, so they are removed when the keys change or
 * the branch leaves composition. Measured heights of the notice, top bar and sheet become map
 * padding. CardBrandDropdown picks a card brand icon and tint, and opens TaxiClassPicker to let
 * the user switch brand.
 */
package app.ride.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import accent.LocalAccentColors
import app.payment.model.IconType
import app.theme.LocalThemeColors
import cardinput.CardBrandChoiceListener
import com.google.android.gms.maps.model.LatLng
import components.SingleChoiceDropdown
import components.TaxiNoticeBanner
import dropdown.DropdownChoice
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import maps.listener.MapController
import mapmarker.MapMarker
import mappin.PinTracker
import permission.NavigationController
import app.cache2.RideStatus
import tormevan.rider.data.taxi.Place
import tormevan.rider.data.taxi.RidePlace
import androidx.lifecycle.ViewModelStoreOwner as RouteState
import taximap.BooleanSink
import app.map.NavGraphRegistrar
import taxi.TaxiNotice
import taximap.PlaceField
import taximap.RideOptions
import taximap.TaxiMapState
import app.maps.ui.MapViewModel
import app.maps.ui.TaxiMapViewModel
import taximap.TaxiSheetViewModel
import translations.ContentSpacing
import translations.LocalTranslations
import uikit.NavigationBarColor
import uikit.StatusBarColor
import uikit.translate

/**
 * Shows classes in a SingleChoiceDropdown and maps the chosen entry back to its IconType by
 * position, so items and classes must keep the same order.
 */
@Composable
fun TaxiClassPicker(
    enabled: Boolean,
    selected: IconType,
    classes: List<IconType>,
    onSelected: (IconType?) -> Unit,
    onDismiss: () -> Unit
) {
    // Built from classes in order, so index i in items is index i in classes.
    val items = classes.map { DropdownChoice(resolvableString(it.displayName), it.icon) }
    val title = resolvableStringResource(2132018122)
    // IconType.Unknown counts as no selection, so the dropdown gets null for its current entry.
    val current = selected.takeIf { it != IconType.Unknown }?.let {
        DropdownChoice(resolvableString(it.displayName), it.icon)
    }
    val headerColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
    // The selection callback finds the choice with indexOf, which relies on DropdownChoice
    // equality. For classes [X, Y], a choice equal to items[1] yields Y. A choice not found gives
    // -1, and getOrNull turns that into null for onSelected.
    SingleChoiceDropdown(
        enabled,
        title,
        current,
        items,
        { choice -> onSelected(classes.getOrNull(items.indexOf(choice))) },
        headerColor,
        MaterialTheme.colors.onSurface,
        onDismiss
    )
}

/**
 * Adds a pickup marker at position, tinted with the theme's onPrimary color and outlined in white,
 * and removes it when position changes or the composable leaves composition.
 */
@Composable
fun PickupMarker(
    map: MapController,
    position: LatLng
) {
    val context = LocalContext.current
    val colors = LocalThemeColors.current
    val tint = colors.onPrimary.toArgb()
    val outline = Color.White.toArgb()
    // Keyed on position: a new position disposes the old marker before the new one is added, so
    // each call site holds at most one marker.
    DisposableEffect(position) {
        val marker = map.addPickupMarker(context, position, tint, outline)
        onDispose { marker.remove() }
    }
}

/**
 * Adds a drop-off marker at position, with the same tint and outline as PickupMarker, and replaces
 * it whenever position changes.
 */
@Composable
fun DropoffMarker(
    map: MapController,
    position: LatLng
) {
    val context = LocalContext.current
    val colors = LocalThemeColors.current
    val tint = colors.onPrimary.toArgb()
    val outline = Color.White.toArgb()
    DisposableEffect(position) {
        val marker = map.addDropoffMarker(context, position, tint, outline)
        onDispose { marker.remove() }
    }
}

/**
 * Draws positions as one polyline through map.addPolyline and removes it on dispose.
 */
@Composable
fun StopMarkers(
    map: MapController,
    positions: List<LatLng>
) {
    val context = LocalContext.current
    // The key is compared with List equality, so a new list with the same points does not redraw
    // the line.
    DisposableEffect(positions) {
        val polyline = map.addPolyline(context, positions)
        onDispose { polyline.remove() }
    }
}

/**
 * Adds a driver marker at position with the theme tint and a white outline, and replaces it on
 * each position change.
 */
@Composable
fun DriverMarker(
    map: MapController,
    position: LatLng
) {
    val context = LocalContext.current
    val colors = LocalThemeColors.current
    val tint = colors.onPrimary.toArgb()
    val outline = Color.White.toArgb()
    DisposableEffect(position) {
        val marker = map.addDriverMarker(context, position, tint, outline)
        onDispose { marker.remove() }
    }
}

/**
 * Connects TaxiMapViewModel to RideSheetContent. It collects the view model's state flows,
 * forwards one-off navigation events to onNavigationEvent, and routes the permission launcher's
 * result back to the view model. It reports visibility and lifecycle to the view model from
 * effects, and sets both system bars transparent.
 */
@Composable
fun RideScreen(
    onCloseClick: () -> Unit,
    bottomInset: Int,
    map: MapController?,
    sheetController: BooleanSink,
    isVisible: Boolean,
    navigator: NavigationController,
    onNavigationEvent: (Any) -> Unit,
    viewModel: TaxiMapViewModel,
    paymentRegistrar: NavGraphRegistrar,
    routeState: RouteState,
) {
    // Keyed on Unit, so collection starts once and runs while RideScreen is composed. Passing a
    // different viewModel later does not restart it.
    LaunchedEffect(Unit) {
        viewModel.navigationEvents.collect { onNavigationEvent(it) }
    }
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val notice by viewModel.notice.collectAsState()
    val scheduledRidesLabel by viewModel.scheduledRidesLabel.collectAsState()
    // The launcher's result, a map from permission to granted flag, goes straight to
    // onLocationPermissionResult.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { viewModel.onLocationPermissionResult(it) }
    // Callbacks that need navigator or the composition scope are wrapped in lambdas that capture
    // them; the rest are passed as method references.
    RideSheetContent(
        state = state,
        bottomInset = bottomInset,
        sheetController = sheetController,
        onCloseClick = onCloseClick,
        notice = notice,
        onBackButtonClick = viewModel::onBackButtonClick,
        onMenuClick = { viewModel.onMenuClick(navigator) },
        onDestinationClick = { viewModel.onChooseDestinationClick(scope) },
        map = map,
        onMyLocationEnabledChange = { viewModel.onMyLocationEnabledChange(it, navigator) },
        onConfirmChooseOnMap = viewModel::onConfirmChooseOnMap,
        mapEvents = viewModel.mapEvents2,
        onChoosePlaceOnMap = viewModel::choosePlaceOnMapReverseGeocode,
        cameraTarget = viewModel.cameraTarget,
        onTaxiClassClick = viewModel::onTaxiClassClick,
        onRequestRideClick = viewModel::onRequestRideClick,
        scheduledRidesLabel = scheduledRidesLabel,
        onScheduledRidesClick = viewModel::onScheduledRidesClick,
        paymentRegistrar = paymentRegistrar,
        rideOptions = viewModel.rideOptions,
        routeState = routeState,
        onCancelRideClick = viewModel::onCancelRideClick,
        onDriverClick = viewModel::onDriverClick
    )
    // Reruns on every change of isVisible. scope belongs to this composition, so work the view
    // model launches in it is cancelled when RideScreen leaves.
    LaunchedEffect(isVisible) {
        viewModel.onVisibilityChanged(isVisible, scope)
    }
    // The two effects keyed on lifecycle run as separate coroutines, so checkLocationPermission
    // does not wait for observeLifecycle to return.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(lifecycle) {
        viewModel.observeLifecycle(lifecycle)
    }
    LaunchedEffect(lifecycle) {
        viewModel.checkLocationPermission(lifecycle, permissionLauncher)
    }
    // While a notice is shown, the top bar skips status-bar padding and the banner sits at the
    // top, and the status-bar icons switch to light.
    StatusBarColor(Color.Transparent, darkIcons = notice == null)
    NavigationBarColor(Color.Transparent, true)
}

/**
 * Stacks the notice banner, a top bar, a weighted spacer and the sheet for the current state, so
 * the sheet sits at the bottom of the screen. Map markers, lines and camera listeners are set up
 * only while map is non-null. The measured heights of notice, top bar and sheet feed
 * map.setPadding.
 */
@Composable
fun RideSheetContent(
    state: TaxiMapState,
    bottomInset: Int,
    sheetController: BooleanSink,
    onCloseClick: () -> Unit,
    notice: TaxiNotice?,
    onBackButtonClick: () -> Unit,
    onMenuClick: () -> Unit,
    onDestinationClick: () -> Unit,
    map: MapController?,
    onMyLocationEnabledChange: (Boolean) -> Unit,
    onConfirmChooseOnMap: () -> Unit,
    mapEvents: Flow<*>,
    onChoosePlaceOnMap: (LatLng) -> Unit,
    cameraTarget: StateFlow<LatLng?>,
    onTaxiClassClick: (Int) -> Unit,
    onRequestRideClick: (String, String) -> Unit,
    scheduledRidesLabel: String?,
    onScheduledRidesClick: () -> Unit,
    paymentRegistrar: NavGraphRegistrar,
    rideOptions: RideOptions,
    routeState: RouteState,
    onCancelRideClick: (Int) -> Unit = {},
    onDriverClick: (Int, String) -> Unit = { _, _ -> },
) {
    val translations = LocalTranslations.current
    Column(modifier = Modifier.fillMaxSize()) {
        // Set by the banner's size callback and read later for the map's top padding.
        var noticeHeight by remember { mutableIntStateOf(0) }
        if (notice != null) {
            TaxiNoticeBanner(translations, notice, {}, { noticeHeight = it })
        }
        // onSizeChanged comes before the paddings in the chain, so the measured height includes
        // the status-bar inset and the 16 dp top padding.
        var topBarHeight by remember { mutableIntStateOf(0) }
        Row(
            modifier = Modifier
                .onSizeChanged { topBarHeight = it.height }
                .then(if (notice == null) Modifier.statusBarsPadding() else Modifier)
                .padding(start = 20.dp, top = 16.dp, end = 20.dp)
        ) {
            // A back button replaces the close button only in ChoosingPlace and RoutePreview. In
            // those states, system back also calls onBackButtonClick.
            val isChoosingPlace = state is TaxiMapState.ChoosingPlace
            if (!isChoosingPlace && state !is TaxiMapState.RoutePreview) {
                val colors = LocalThemeColors.current
                RoundIconButton(
                    onClick = onCloseClick,
                    iconRes = 2131231152,
                    backgroundColor = colors.buttonBackground,
                    iconTint = colors.buttonIcon
                )
            } else {
                val colors = LocalThemeColors.current
                RoundIconButton(
                    onClick = onBackButtonClick,
                    iconRes = 2131231140,
                    backgroundColor = colors.buttonBackground,
                    iconTint = colors.buttonIcon
                )
                // BackHandler is composed only in this branch, so system back in other states
                // falls through to other handlers.
                BackHandler { onBackButtonClick() }
            }
            // The weighted box takes the width between the two buttons, which pushes the menu
            // button to the right end.
            Box(modifier = Modifier.weight(1f)) {
                androidx.compose.animation.AnimatedVisibility(
                    visible = scheduledRidesLabel != null,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // orEmpty covers the fade-out, when the label is already null but the content
                    // is still drawn.
                    ScheduledRidesButton(text = scheduledRidesLabel.orEmpty(), onClick = onScheduledRidesClick)
                }
                if (scheduledRidesLabel == null) {
                    Row {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            val colors = LocalThemeColors.current
            RoundIconButton(
                onClick = onMenuClick,
                iconRes = 2131231198,
                backgroundColor = colors.buttonBackground,
                iconTint = colors.buttonIcon
            )
        }
        // Takes all free height, so whatever follows is laid out at the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))
        val context = LocalContext.current
        var sheetHeight by remember { mutableIntStateOf(0) }
        // Both view models come from routeState's ViewModelStore, so they are shared with other
        // screens using that owner and outlive this composable.
        val sheetViewModel: TaxiSheetViewModel = hiltViewModel(routeState)
        // The comment for the driver is kept by the home entry's MapViewModel, where the add-comment
        // sheet (taxiAddComment) writes it; the request sends it with the ride options.
        val commentHolder: MapViewModel = hiltViewModel(routeState)
        LaunchedEffect(commentHolder) {
            // filterNotNull means a null never clears a comment already set on rideOptions.
            commentHolder.locationState.filterNotNull().collect { rideOptions.comment.value = it }
        }
        // Idle and any subtype not listed show no sheet and change no map state.
        when (state) {
            TaxiMapState.Idle -> Unit
            is TaxiMapState.DestinationEntry -> {
                // No destination button is shown while a notice is on screen.
                if (notice == null) {
                    val title = translate(translations, "taxi.map.choose.destination")
                    // With a positive inset the button sits above it plus ContentSpacing. For
                    // example, 168 px at density 2 gives 84 dp plus ContentSpacing. Otherwise it
                    // sits 10 dp above the navigation bar.
                    val bottomPadding = if (bottomInset > 0) {
                        with(LocalDensity.current) { bottomInset.toDp() } + ContentSpacing
                    } else {
                        10.dp
                    }
                    val accentColors = LocalAccentColors.current
                    FilledButton(
                        onClick = onDestinationClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 80.dp, end = 80.dp, bottom = bottomPadding)
                            .then(if (bottomInset <= 0) Modifier.navigationBarsPadding() else Modifier),
                        colors = ButtonDefaults.buttonColors(backgroundColor = accentColors.accent.value),
                        text = title,
                        cornerPercent = 50,
                        loading = state.isLoading,
                        textColor = accentColors.onAccent.value
                    )
                }
                // Reruns when bottomInset changes. sheetHeight goes back to 0 because this state
                // has no measured sheet, which removes the map's bottom padding.
                LaunchedEffect(bottomInset) {
                    sheetController.set(bottomInset > 0)
                    sheetHeight = 0
                }
                if (map != null) {
                    // Effects keyed on Unit run once each time the state enters this branch,
                    // because leaving the branch removes them.
                    LaunchedEffect(Unit) {
                        onMyLocationEnabledChange(true)
                        map.clearRoute()
                    }
                }
            }
            is TaxiMapState.ChoosingPlace -> {
                // The lambda stores the sheet's measured height for the map padding. A missing
                // selected place shows as an empty name.
                ChoosePlaceSheet(
                    translations,
                    { sheetHeight = it },
                    state.field,
                    state.selectedPlace?.name ?: "",
                    state.suggestions,
                    onConfirmChooseOnMap,
                    state.isSearching
                )
                LaunchedEffect(Unit) {
                    sheetController.set(false)
                }
                if (map != null) {
                    LaunchedEffect(Unit) {
                        onMyLocationEnabledChange(false)
                        map.showPlace(state.selectedPlace)
                    }
                    // Only the Start field gets the pin with nearby points. Other fields just
                    // reverse-geocode each idle camera position.
                    if (state.field == PlaceField.Start) {
                        // 2 dp in pixels, for example 6 px at density 3.
                        val pinOffset = with(LocalDensity.current) { 2.dp.toPx() }
                        var suggestedPoints by remember { mutableStateOf(emptyList<LatLng>()) }
                        // Each camera target replaces suggestedPoints. That triggers recomposition
                        // and reruns the DisposableEffect that shows the points.
                        LaunchedEffect(cameraTarget) {
                            cameraTarget.collect { suggestedPoints = map.nearbyPoints(it, pinOffset) }
                        }
                        val pinTracker = remember { PinTracker() }
                        LaunchedEffect(cameraTarget) {
                            // On each idle camera position, the pin is dropped first and then
                            // onChoosePlaceOnMap gets the position.
                            map.cameraIdleEvents.collect {
                                pinTracker.drop(context)
                                onChoosePlaceOnMap(it)
                            }
                        }
                        // On a key change, hide runs for the old points before show runs for the
                        // new ones.
                        DisposableEffect(cameraTarget, suggestedPoints) {
                            pinTracker.show(suggestedPoints)
                            onDispose { pinTracker.hide() }
                        }
                        LaunchedEffect(Unit) {
                            map.attachPin(pinTracker)
                        }
                    } else {
                        LaunchedEffect(Unit) {
                            map.cameraIdleEvents.collect { onChoosePlaceOnMap(it) }
                        }
                    }
                    LaunchedEffect(Unit) {
                        map.clearRoute()
                    }
                }
            }
            is TaxiMapState.RoutePreview -> {
                // The sheet reports its height through the lambda, and gets the shared sheet view
                // model and rideOptions.
                RoutePreviewSheet(
                    state,
                    onRequestRideClick,
                    { sheetHeight = it },
                    onTaxiClassClick,
                    paymentRegistrar,
                    sheetViewModel,
                    rideOptions
                )
                LaunchedEffect(Unit) {
                    sheetController.set(true)
                }
                if (map != null) {
                    val polyline = state.polyline
                    LaunchedEffect(polyline, state.route) {
                        onMyLocationEnabledChange(false)
                    }
                    val colors = LocalThemeColors.current
                    val tint = colors.onPrimary.toArgb()
                    val outline = Color.White.toArgb()
                    // first and last throw on an empty list, so places needs at least one entry.
                    // With one entry, the first and last place are the same and there are no
                    // stops.
                    val pickup = state.places.first()
                    // The driver marker is placed at the first place's position and replaced when
                    // that place changes.
                    DisposableEffect(pickup) {
                        val marker = map.addDriverMarker(context, pickup.latLng, tint, outline)
                        onDispose { marker.remove() }
                    }
                    // The route label is rebuilt whenever the first place, distance or duration
                    // changes.
                    DisposableEffect(pickup, state.distance, state.duration) {
                        val label = map.addRouteLabel(context, pickup, state.distance, state.duration)
                        onDispose { label.remove() }
                    }
                    // Keeps only the places between the first and the last. For example, [A, B, C,
                    // D] gives [B, C], and two places give none.
                    val stops = remember(state.places) {
                        state.places.drop(1).dropLast(1).map { it.latLng }
                    }
                    for (stop in stops) {
                        DropoffMarker(map, stop)
                    }
                    // Position of the last place, recomputed only when places changes; it is drawn
                    // with PickupMarker.
                    val destination = remember(state.places) { state.places.last().latLng }
                    PickupMarker(map, destination)
                    StopMarkers(map, polyline)
                }
            }
            is TaxiMapState.SearchingDriver -> {
                // The cancel callback captures state.rideId, so it cancels the ride shown when the
                // sheet was last composed.
                SearchingDriverSheet(
                    translations,
                    { sheetHeight = it },
                    state.searchStatus,
                    state.searchStartedAt,
                    { onCancelRideClick(state.rideId) }
                )
                if (map != null) {
                    LaunchedEffect(Unit) {
                        onMyLocationEnabledChange(false)
                    }
                    // route must be non-empty. Its first point gets DriverMarker, middle points
                    // DropoffMarker, and the last point PickupMarker.
                    val route = state.route
                    DriverMarker(map, route.first())
                    val stops = remember(route) { route.drop(1).dropLast(1) }
                    for (stop in stops) {
                        DropoffMarker(map, stop)
                    }
                    PickupMarker(map, route.last())
                    // The line comes from routeLine, not from the marker points.
                    StopMarkers(map, state.routeLine)
                }
                LaunchedEffect(Unit) {
                    sheetController.set(true)
                }
            }
            is TaxiMapState.RideInProgress -> {
                ActiveRideSheet(
                    translations,
                    { sheetHeight = it },
                    state.rideNumber,
                    state.status,
                    state.eta,
                    state.driver,
                    state.places,
                    // A ride can be cancelled until it has started.
                    if (state.status == RideStatus.RideStarted || state.status == RideStatus.RideEnded) null else ({ onCancelRideClick(state.rideNumber) }),
                    { onDriverClick(state.rideNumber, state.driver.name) }
                )
                if (map != null) {
                    LaunchedEffect(state.places, state.status) {
                        onMyLocationEnabledChange(false)
                    }
                    // The driver marker at the first place is shown only while the ride is
                    // accepted or the driver has arrived.
                    if (state.status == RideStatus.RideAccepted || state.status == RideStatus.DriverArrived) {
                        DriverMarker(map, state.places.first().place.latLng)
                    }
                    // nextStopIndex must be at least 1, since drop rejects a negative count. For
                    // example, nextStopIndex 2 with four places drops one and marks three.
                    val stops = remember(state.places, state.nextStopIndex) {
                        state.places.drop(state.nextStopIndex - 1).map { it.place.latLng }
                    }
                    for (stop in stops) {
                        DropoffMarker(map, stop)
                    }
                    PickupMarker(map, state.places.last().place.latLng)
                    // The driver's route line is drawn only while the ride is accepted or started.
                    if (state.status == RideStatus.RideAccepted || state.status == RideStatus.RideStarted) {
                        StopMarkers(map, state.driverRoute)
                    }
                    // A remembered holder lets the animation effect below reach the marker created
                    // in the DisposableEffect.
                    val carMarker = remember { mutableStateOf<MapMarker?>(null) }
                    // Keyed on Unit, so the car marker is created once with the driver as first
                    // seen. Later driver changes only move it through animateTo.
                    DisposableEffect(Unit) {
                        carMarker.value = map.addCarMarker(context, state.driver)
                        onDispose { carMarker.value?.remove() }
                    }
                    // Setting carMarker.value triggers a rerun that animates the new marker. Each
                    // later location change animates it again. While the holder is null, nothing
                    // happens.
                    LaunchedEffect(carMarker.value, state.driver.location) {
                        carMarker.value?.animateTo(state.driver.location)
                    }
                }
                LaunchedEffect(Unit) {
                    // isExpanded is read once on entering this state; later changes are not pushed
                    // to sheetController.
                    sheetController.set(sheetViewModel.isExpanded)
                }
            }
            else -> Unit
        }
        // A sheet lies above the flow selector (bottomInset: its height), as where to go's button does.
        if (state !is TaxiMapState.DestinationEntry) Spacer(modifier = Modifier.height(with(LocalDensity.current) { bottomInset.toDp() }))
        if (map != null) {
            // The top padding is the sum of the two measured heights, for example 120 px of notice
            // plus 200 px of top bar gives 320 px. The bottom padding is the sheet height, which
            // is 0 in DestinationEntry.
            LaunchedEffect(sheetHeight, topBarHeight, noticeHeight) {
                map.setPadding(context, top = noticeHeight + topBarHeight, bottom = sheetHeight)
            }
            LaunchedEffect(Unit) {
                // Collection starts once while map is non-null, and passes each map event to
                // handleEvent.
                mapEvents.collect { map.handleEvent(context, it) }
            }
        }
    }
}

/**
 * Shows the card brand icon with a dropdown arrow. It opens TaxiClassPicker to choose among brands
 * only when the card is eligible for a choice, more than one brand is offered, and no error or CVC
 * icon is shown.
 */
@Composable
fun CardBrandDropdown(
    forceDefaultIcon: Boolean,
    brand: IconType,
    brands: List<IconType>,
    showErrorIcon: Boolean,
    showCvcIcon: Boolean,
    tintColor: Int,
    isCbcEligible: Boolean,
    alwaysShowDropdownIcon: Boolean,
    modifier: Modifier,
    brandChoiceListener: CardBrandChoiceListener,
) {
    var expanded by remember { mutableStateOf(false) }
    // forceDefaultIcon wins over the CVC icon, which wins over the error icon. With both
    // showCvcIcon and showErrorIcon true, and no forceDefaultIcon, the CVC icon is used.
    val iconRes: Int = remember(forceDefaultIcon, brand, showErrorIcon, showCvcIcon) {
        when {
            forceDefaultIcon -> brand.icon
            showCvcIcon -> brand.cvcIcon
            showErrorIcon -> brand.errorIcon
            else -> brand.icon
        }
    }
    // The CVC icon is never tinted, and the error icon always is. Otherwise only IconType.Unknown
    // gets tintColor, and a known brand keeps its own colors.
    val tint: Color? = remember(forceDefaultIcon, brand, showErrorIcon, showCvcIcon, tintColor) {
        when {
            forceDefaultIcon -> Color(tintColor).takeIf { brand == IconType.Unknown }
            showCvcIcon -> null
            showErrorIcon -> Color(tintColor)
            else -> Color(tintColor).takeIf { brand == IconType.Unknown }
        }
    }
    val dropdownEnabled = remember(isCbcEligible, brands, showErrorIcon, showCvcIcon) {
        // For example, a single brand in brands disables the dropdown even when the card is
        // eligible.
        isCbcEligible && brands.size > 1 && !showErrorIcon && !showCvcIcon
    }
    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .clickable(enabled = dropdownEnabled) { expanded = true }
                .testTag("CardBrandDropdownTestTag"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The arrow fades to alpha 0 when the dropdown is disabled. When it stays shown only
            // because of alwaysShowDropdownIcon, it keeps its space but is invisible.
            val iconAlpha by animateFloatAsState(
                targetValue = if (dropdownEnabled) ContentAlpha.medium else 0f,
                label = "CbcDropdownIconAlpha"
            )
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(32.dp, 21.dp),
                colorFilter = tint?.let { ColorFilter.tint(it) }
            )
            Spacer(modifier = Modifier.width(1.dp))
            AnimatedVisibility(visible = dropdownEnabled || alwaysShowDropdownIcon) {
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.alpha(iconAlpha)
                )
            }
        }
        // The picker is composed only while the dropdown is enabled. expanded opens it, and a
        // choice or a dismiss closes it. The chosen brand, possibly null, goes to
        // brandChoiceListener.
        if (dropdownEnabled) {
            TaxiClassPicker(
                enabled = expanded,
                selected = brand,
                classes = brands,
                onSelected = {
                    expanded = false
                    brandChoiceListener.onBrandChoiceChanged(it)
                },
                onDismiss = { expanded = false }
            )
        }
    }
}

/**
 * Suspends the calling coroutine for 100 ms without blocking its thread.
 */
suspend fun delayBriefly() = delay(100L)
