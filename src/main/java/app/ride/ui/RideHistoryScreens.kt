/*
 * Shows one finished ride: a route map drawn as a polyline over Google Maps, with the ride's date,
 * info, price, ride id, driver or vehicle, and an optional invoice button below it, all in one
 * scrolling column. RideHistoryRoute reads the strings, the ride and the invoice-loading flag from
 * RideHistoryDetailsViewModel and passes them to RideHistoryScreen, which builds the map and hands
 * the ride to RideHistoryDetails for the rows. A white overlay with a spinner covers the content
 * until a ride is present and the map reports it has loaded. While the map is touched, the column
 * does not scroll.
 */
package app.ride.ui

import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ui.ScreenEffects
import ui.SetSystemBarsColor as SetStatusBarColor
import ui.localized as localizedString
import app.ui.components.TopBar
import app.camera.compose.TopBarHeight
import theme.Palette
import common.Dimens.BottomPadding as BottomSpacing
import app.functional.StringProvider as LoadingScreenState
import app.invoice.ui.RideHistoryDetailsViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberMarkerState
import tormevan.rider.data.ridehistory.RideHistory

/**
 * Draws the route as one polyline with no markers and forwards onMapLoaded unchanged; the caller's
 * modifier goes to the map, not to the outer box that fills the space.
 */
@Composable
fun drawRouteMap(modifier: Modifier, onMapLoaded: () -> Unit, routePoints: ArrayList<LatLng>) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        GoogleMap(modifier = modifier, onMapLoaded = onMapLoaded) {
            Polyline(points = routePoints)
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RideHistoryScreen(
    state: LoadingScreenState,
    history: RideHistory?,
    onBack: () -> Unit,
    onInvoice: (String) -> Unit,
    isInvoiceLoading: Boolean,
    serviceType: String
) {
    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // Kept outside history?.let so the flag survives while history is null or changes; it is
        // only ever set from false to true.
        var isMapLoaded by remember { mutableStateOf(false) }
        history?.let {
            var isScrollEnabled by remember { mutableStateOf(true) }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState(), enabled = isScrollEnabled)
                    .navigationBarsPadding()
            ) {
                // Starts at Int.MAX_VALUE so the first pass always takes the weighted, full-height
                // branch; onSizeChanged then stores the real height.
                var mapHeightPx by remember { mutableIntStateOf(Int.MAX_VALUE) }
                // The map keeps at least the room of the status bar, the top bar and a small margin
                val minMapHeightPx = with(LocalDensity.current) {
                    WindowInsets.statusBars.getTop(LocalDensity.current) + TopBarHeight.roundToPx() + 20.dp.roundToPx()
                }
                // Example: with a 72 px status bar, a 168 px top bar and 60 px for the 20 dp
                // margin, the minimum is 300 px. A measured height of 250 px makes the next pass
                // fix the box at 300 px, and because 300 is not greater than 300 it then stays
                // fixed.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (mapHeightPx > minMapHeightPx) Modifier.fillMaxHeight().weight(1f)
                            else Modifier.height(with(LocalDensity.current) { minMapHeightPx.toDp() })
                        )
                        .onSizeChanged { size -> mapHeightPx = size.height }
                ) {
                    // Waypoints keep their order, so the polyline follows the recorded path; the
                    // list is rebuilt on each recomposition of this box.
                    val points = ArrayList(it.waypoints.map { point -> point.toLatLng() })
                    // motionEventSpy only watches events and does not consume them, so the map
                    // still gets pan and zoom gestures. DOWN and MOVE turn scrolling off, and UP
                    // or CANCEL turn it back on.
                    drawRouteMap(
                        // Scrolling is paused while the map is being touched
                        Modifier.motionEventSpy { event ->
                            isScrollEnabled = event.action == MotionEvent.ACTION_UP ||
                                event.action == MotionEvent.ACTION_CANCEL
                        },
                        { isMapLoaded = true },
                        points
                    )
                }
                RideHistoryDetails(
                    state = state,
                    history = it,
                    onInvoice = onInvoice,
                    isInvoiceLoading = isInvoiceLoading,
                    serviceType = serviceType
                )
            }
        }
        // Composed after the column in the same Box, so it covers the content until history is
        // non-null and the map has loaded, then fades out over 200 ms.
        AnimatedVisibility(visible = history == null || !isMapLoaded, exit = fadeOut(tween(200))) {
            Box(Modifier.fillMaxSize().background(Color.White), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        // Composed last, so it sits above the overlay and the back action stays reachable while
        // loading.
        TopBar(onBackClick = onBack, showDivider = false)
    }
}

@Composable
fun RideHistoryRoute(viewModel: RideHistoryDetailsViewModel = hiltViewModel()) {
    val loadingState by viewModel.loader.stringsFlow().collectAsState()
    val history by viewModel.routeState.collectAsState()
    val isInvoiceLoading by viewModel.loadingState.collectAsState()
    // The casts expect routeState to hold a RideHistory or null and loadingState a non-null
    // Boolean; any other value throws here.
    RideHistoryScreen(
        state = loadingState,
        history = history as RideHistory?,
        onBack = viewModel::onBackButtonPressed,
        onInvoice = { viewModel.onDownloadInvoiceButtonClick(it) },
        isInvoiceLoading = isInvoiceLoading as Boolean,
        serviceType = viewModel.args.controlFlow
    )
    SetStatusBarColor(Color.Transparent, true)
    ScreenEffects()
}

@Composable
fun RideHistoryDetails(
    state: LoadingScreenState,
    history: RideHistory,
    onInvoice: (String) -> Unit,
    isInvoiceLoading: Boolean,
    serviceType: String
) {
    Column(Modifier.padding(start = 24.dp, end = 24.dp)) {
        InfoSection(localizedString(state, "history.start.title"), history.date)
        // In the four-argument overload, the title and price share the first row, and the ride
        // info and price note share the second; a missing note shows as an empty string.
        InfoSection(
            localizedString(state, "history.ride.info.title"),
            history.info,
            history.price,
            history.priceInfo ?: ""
        )
        val rideIdTitle = localizedString(state, "history.ride.id.title")
        // Looked up again only when state or serviceType changes. Only the exact value "TAXI"
        // picks the driver title; every other value, including other casing, gets the vehicle
        // title.
        val plateLabel = remember(state, serviceType) {
            if (serviceType == "TAXI") state.getString("taxi.history.driver.title")
            else state.getString("history.vehicle.title")
        }
        // Uses the same TAXI test as the label, so driver info always pairs with the driver title;
        // a null value prints as empty.
        val plateValue = if (serviceType == "TAXI") history.driverInfo else history.vehicleNr
        DetailRows(rideIdTitle, history.id.toString(), plateLabel, plateValue ?: "")
        val invoiceUrl = history.invoiceUrl
        // Hidden for null and empty URLs. The click reads history.invoiceUrl again and passes the
        // URL to onInvoice only when it is non-null.
        if (!invoiceUrl.isNullOrEmpty()) {
            StyledButton(
                text = localizedString(state, "history.download.invoice.button"),
                onClick = { history.invoiceUrl?.let(onInvoice) },
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = BottomSpacing),
                isLoading = isInvoiceLoading,
                icon = { Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null) },
            )
        }
    }
}

@Composable
fun InfoSection(time: String, address: String) {
    Column {
        BoxWithConstraints { Row { Text(time); Text(address) } }
        Divider(color = Palette.divider)
    }
}

/**
 * Crosses its arguments: time pairs with cost in the first row, and address pairs with ride in the
 * second.
 */
@Composable
fun InfoSection(time: String, address: String, cost: String, ride: String) {
    Column {
        BoxWithConstraints { Row { Text(time); Text(cost) } }
        BoxWithConstraints { Row { Text(address); Text(ride) } }
        Divider(color = Palette.divider)
    }
}

/**
 * Two label and value rows share one closing divider.
 */
@Composable
fun DetailRows(title1: String, value1: String, title2: String, value2: String) {
    Column {
        BoxWithConstraints { Row { Text(title1); Text(value1) } }
        BoxWithConstraints { Row { Text(title2); Text(value2) } }
        Divider(color = Palette.divider)
    }
}

/**
 * The anchor (0.5, 1) puts the icon's bottom center on the position. Returning true from onClick
 * consumes the tap, so the map's default marker click handling does not run.
 */
@Composable
fun MapPreview(location: LatLng) {
    MarkerComposable(
        state = rememberMarkerState(position = location),
        anchor = Offset(0.5f, 1f),
        zIndex = 1f,
        onClick = { true }
    ) {
        Icon(Icons.Filled.Place, contentDescription = null)
    }
}
