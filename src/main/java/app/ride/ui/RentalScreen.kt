package app.ride.ui

import android.content.Context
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.map.NavGraphRegistrar
import app.map.OpenTutorial
import app.map2.MapState
import app.booking.BookingExtendedMarker
import app.rent.MapActionHandler
import app.rent.MapEventHandler
import app.rent.RentMapViewModel
import app.navigation.NavigationOptions
import app.calendar.CalendarDialogNavigation
import app.navigation3.NavigateToCommand
import tormevan.app.ui.screens.rentalcalendar.CalendarDialogArgs
import app.payment2.Routes
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs
import app.rent.RentSheetContent
import app.rent.RentState
import app.rent.RentalIdleState
import app.rent.RentalBookingState
import app.rent.RentalOfferState
import app.rent.RentCardAction
import app.rent.RentCardContent
import app.rent.RentCardOption
import app.rent.RentalDates
import app.rent.Addon
import app.functional.StringProvider
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import theme.LocalAppTheme
import widgets.PrimaryButton
import app.zones.fetch.ZoneEntityState
import tormevan.rider.database.zone.ZoneEntity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.Marker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import permission.NavigationController
import tormevan.app.ui.map.MarkerBounds
import translations.LocalTranslations
import uikit.NavigationBarColor
import uikit.StatusBarColor

/**
 * The home's RENTAL flow: the rental zones on the home map, the top buttons and the rental map's
 * sheet (pick-up / return place, dates, the cars on offer). [viewModel] is scoped to the home
 * route's entry, as the calendar and the zone list take it.
 */
@Composable
fun RentalScreen(
    onClose: () -> Unit,
    bottomOffset: Int,
    map: GoogleMap?,
    mapState: MapState,
    permissionState: NavigationController,
    backStackEntry: NavBackStackEntry,
    homeActions: NavGraphRegistrar,
    viewModel: RentMapViewModel = hiltViewModel(backStackEntry),
) {
    val sheetState by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    RentalContent(
        onClose = onClose,
        sheetState = sheetState,
        onLocationClick = viewModel::onLocationClick,
        bottomOffset = bottomOffset,
        onRentalInfoClick = { homeActions(OpenTutorial()) },
        onMyLocationClick = {
            // Without the location permission the tap asks for it; the next tap centres the map.
            if (permissionState.isGranted()) viewModel.centerOnUserLocation() else permissionState.launchPermissionRequest()
        },
        map = map,
        viewModel = viewModel,
    )

    // A booking extended on the calendar ("BookingExtendedCalendarResult" left in this entry): the rental is loaded again.
    LaunchedEffect(backStackEntry) {
        backStackEntry.savedStateHandle.getStateFlow<BookingExtendedMarker?>("BookingExtendedCalendarResult", null).collect {
            if (it != null && MapActionHandler(viewModel)(it)) backStackEntry.savedStateHandle.remove<Any?>("BookingExtendedCalendarResult")
        }
    }

    if (map != null) {
        // The camera commands of the rental map (zones, the rider's location, a chosen car)
        LaunchedEffect(map) {
            viewModel.mapEventFlow.collect { event -> MapEventHandler(map, context, null).invoke(event, null) }
        }
        val zones by viewModel.zoneEntities.collectAsState()
        LaunchedEffect(map, zones) {
            mapState.disposables.updateZones(map, context, zones.map { ZoneEntityState(it, true) })
        }
        // A tapped rental zone opens its details (zoneInfoRoute); the home's other flows take taps as map clicks.
        DisposableEffect(map) {
            map.setOnPolygonClickListener { polygon -> (polygon.tag as? ZoneEntity)?.let(viewModel::openZoneInfo) }
            onDispose { map.setOnPolygonClickListener(null) }
        }
        // Keyed on Unit, so disposal runs only when the map block leaves composition, not on each
        // recomposition.
        DisposableEffect(Unit) {
            // The rental zones leave the home map with the flow.
            onDispose { mapState.disposables.clear() }
        }
    }

    // The bars stay transparent over the map, with dark icons.
    StatusBarColor(Color.Transparent, true)
    NavigationBarColor(Color.Transparent, true)
}

@Composable
fun RentalContent(
    onClose: () -> Unit,
    sheetState: RentState,
    onLocationClick: (Boolean) -> Unit,
    bottomOffset: Int,
    onRentalInfoClick: () -> Unit,
    onMyLocationClick: () -> Unit,
    map: GoogleMap?,
    viewModel: RentMapViewModel,
) {
    val strings = LocalTranslations.current
    Column(modifier = Modifier.fillMaxSize()) {
        // Measured heights start at zero until layout reports them, so the first padding pass uses
        // no top bar, banner or sheet height.
        val topBarHeight = remember { mutableIntStateOf(0) }
        // Top area shared by all sheet states
        val topContent: @Composable () -> Unit = {
            RentalTopBar(
                viewModel,
                { topBarHeight.intValue = it },
                onClose,
                onRentalInfoClick,
                onMyLocationClick,
            )
        }
        val context = LocalContext.current
        val sheetHeight = remember { mutableIntStateOf(0) }
        val scope = rememberCoroutineScope()

        when (sheetState) {
            RentalIdleState -> {
                topContent()
                // The weighted spacer pushes the browse sheet to the bottom of the column.
                Spacer(Modifier.weight(1f))
                val settings by viewModel.appSettingsManager.settings().collectAsState()
                val pickupZoneId by viewModel.pickupZoneId.collectAsState()
                val returnZoneId by viewModel.returnZoneId.collectAsState()
                val zones by viewModel.zoneEntities.collectAsState()
                val dates by viewModel.selectedDateRange.collectAsState()
                val loading by viewModel.loading.collectAsState()
                Box(Modifier.onGloballyPositioned { sheetHeight.intValue = it.size.height }) {
                    RentSheetContent(
                        bottomOffset, strings, onLocationClick, settings, pickupZoneId, zones, returnZoneId,
                        dates, loading, viewModel, scope,
                    )
                }
                // Resets the camera once each time the browsing state enters composition.
                LaunchedEffect(Unit) {
                    viewModel.fitZonesOnMap()
                }
            }
            // A chosen car or the rider's booking: the rental card at the bottom.
            is RentalOfferState, is RentalBookingState -> {
                topContent()
                Spacer(Modifier.weight(1f))
                // Above the flow selector, as the idle sheet (bottomOffset: the selector's height)
                Box(Modifier.onGloballyPositioned { sheetHeight.intValue = it.size.height }.padding(bottom = with(LocalDensity.current) { bottomOffset.toDp() })) {
                    RentalCard(sheetState, strings, viewModel, scope)
                }
            }
            else -> {
                topContent()
                LaunchedEffect(sheetState) { sheetHeight.intValue = 0 }
            }
        }

        // Re-runs whenever the map or any measured height changes, so map padding follows the
        // visible top bar and sheet.
        LaunchedEffect(map, sheetHeight.intValue, topBarHeight.intValue) {
            updateMapPadding(
                map,
                context,
                topBarHeight.intValue,
                sheetHeight.intValue,
            )
        }
    }
}

/** Keeps the map's logo and camera centre clear of the top bar and the sheet. */
private fun updateMapPadding(map: GoogleMap?, context: Context, topBarHeight: Int, sheetHeight: Int) {
    if (map == null) return
    val margin = (8 * context.resources.displayMetrics.density).toInt()
    map.setPadding(0, topBarHeight, 0, sheetHeight + margin)
}

/**
 * The marker's first call receives null before the second call is made.
 */
fun clearMarker(marker: Marker) {
    marker.setTag(null)
    marker.remove()
}

/**
 * Checks whether a screen point lies within the marker's bounds, measured around its anchor.
 */
fun isPointInsideMarker(marker: Marker, point: Point, projection: Projection): Boolean {
    // Converts the marker's position to screen pixels, so the comparison with the tapped point
    // happens in one coordinate space.
    val markerPoint = projection.toScreenLocation(marker.position)
    // This cast throws when the value is not a MarkerBounds; the exception propagates, because it
    // sits outside the try block.
    val bounds = marker.tag as MarkerBounds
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

/**
 * The card of a chosen car ("BOOK": book it or go back to the list) or of the rider's booking
 * ("BOOKED": cancel it, after its cancel dialog), on RentMapViewModel's choices and jobs.
 */
@Composable
private fun RentalCard(state: RentState, strings: StringProvider, viewModel: RentMapViewModel, scope: CoroutineScope) {
    val offer = state as? RentalOfferState
    val booking = state as? RentalBookingState
    val card = offer?.card ?: booking!!.card
    val status = offer?.status ?: booking!!.status
    val rental = booking?.rental
    val model = rental?.vehicleModel ?: card.rentalVehicleModel
    val chosenDates by viewModel.selectedDateRange.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val settings by viewModel.appSettingsManager.settings().collectAsState()
    val payment by viewModel.selectedPaymentMethod.collectAsState()
    val pricing by viewModel.pricing.collectAsState()
    // The chosen pricing package, among the packages of the chosen model's prices.
    val chosenPackage = pricing?.pricingPackages?.firstOrNull { it.id == viewModel.selectedPackageId }
    val hasPackages = card.rentalVehicleModel?.hasPricingPackages == true || chosenPackage != null
    val dates = rental?.let { RentalDates(it.pickupDate, it.returnDate) } ?: chosenDates
    val pickupPlace = remember(rental) { mutableStateOf<String?>(rental?.pickupZoneTitle ?: strings["rent.card.pickup"]) }
    val returnPlace = remember(rental) { mutableStateOf<String?>(rental?.returnZoneTitle ?: strings["rent.card.return"]) }
    val options = card.addons.filterIsInstance<Addon>().map { RentCardOption(it.title, it.price, if (it.selected) strings["rent.card.option.selected"] else "") }
    Column(Modifier.fillMaxWidth()) {
        // Where the screen is short for the card (the selector's room below it), its details scroll and its button stays.
        Box(Modifier.weight(1f, fill = false)) { RentCardContent(
            bottomSheetState = rememberBottomSheetState(BottomSheetValue.Expanded),
            scrollState = rememberScrollState(),
            strings = strings,
            status = status,
            vehicleName = model?.name ?: "",
            vehicleType = model?.type ?: "",
            plateNumber = card.vehicle?.nr ?: "",
            rentalCode = rental?.id?.toString() ?: "",
            cardWidth = 0f,
            isLoading = loading,
            isActive = status == "ACTIVE",
            isReturnable = false,
            rideCount = 0,
            onAction = { action ->
                when (action) {
                    // Back to the car list: the chosen model is dropped, the zones and dates stay.
                    RentCardAction.Close -> viewModel.backToCarList()
                    // An add-on's sheet (addonInfoRoute): its description; ticking it there chooses it
                    // (not while the car is booked or ridden).
                    is RentCardAction.OptionClicked -> {
                        val addon = card.addons.filterIsInstance<Addon>().firstOrNull { it.title == action.option.title }
                        val details = viewModel.modelAddons.value.firstOrNull { it.id == addon?.id }
                        if (addon != null && details != null && model != null && !loading) {
                            val canSelect = rental?.status != "RIDE" && rental?.status != "BOOKED"
                            val args = AddonInfoArgs(details, addon.id in viewModel.selectedAddonIds.value, model.id, canSelect)
                            viewModel.navigator.navigate(NavigateToCommand(Routes.route("addonInfoRoute/{argumentPlaceholder}", args), null, null))
                        }
                    }
                    // the booking's extension calendar: its dates, up to its latest return
                    RentCardAction.ReturnDateClicked -> if (rental == null) viewModel.openCalendar()
                        else viewModel.navigator.navigate(CalendarDialogNavigation.createCommand(CalendarDialogArgs(rental.pickupDate, rental.returnDate, rental.rentalMaxExtensionDate)))
                    RentCardAction.PackageClicked -> viewModel.openPricingPackages()
                    RentCardAction.PaymentMethodClicked -> viewModel.openPaymentMethods()
                }
            },
            rideArgs = dates,
            currencySymbol = rental?.rentalMaxExtensionDate,
            returnButtonElevationDp = 0f,
            returnLocationMutableState = returnPlace,
            locationMutableState = pickupPlace,
            riderSettings = settings,
            // The package row shows for a model with pricing packages: the chosen one, or none yet.
            rideItem = if (hasPackages) chosenPackage?.title ?: strings["rent.card.package.none"] else null,
            selectedVehicleAssignment = chosenPackage?.subtitle ?: strings["rent.card.package.choose"],
            hourlyRate = chosenPackage?.price ?: model?.price ?: "",
            getStickyBottomDisplayCondition = payment?.title ?: "",
            options = options,
        ) }
        // A model without pricing packages: its price; a tap shows the prices (the package row does it for the others).
        if (status == "BOOK" && !hasPackages && model != null) {
            PricingInfoSection(strings, model.pricing, { viewModel.openPricingPackages() })
        }
        if (status == "BOOK" || status == "BOOKED") {
            PrimaryButton(
                onClick = {
                    if (status == "BOOK") viewModel.bookVehicle(scope)
                    // The booking's cancel dialog (cancelBookingRoute) asks before it cancels.
                    else if (!loading) viewModel.navigator.navigate(NavigateToCommand("cancelBookingRoute", NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1), null))
                },
                modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 16.dp),
                enabled = true,
                colors = ButtonDefaults.buttonColors(backgroundColor = LocalAppTheme.current.primary),
                text = strings[if (status == "BOOK") "rent.card.book" else "rent.card.cancel"],
                cornerPercent = 50,
                uppercase = false,
                isLoading = loading,
                progressColor = LocalAppTheme.current.primaryVariant,
            )
        }
    }
}
