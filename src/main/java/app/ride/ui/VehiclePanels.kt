/*
 * Composes the map screen's bottom panels and its map overlays. VehiclePanel shows the chosen
 * vehicle or the group-ride list, the payment row and the action buttons; most buttons send
 * NavigateToCommand objects through the view model's navigationChannel, and the panel writes its
 * measured height into a shared MutableIntState. VehicleFilterSheet and StationSheet wrap modal
 * bottom sheets around their content. MapLayer draws zones, badges and markers on a GoogleMap
 * inside effects that remove what they drew whenever their keys change, and it routes taps outside
 * the markers to onMapTap, which finds the highest-priority zone under the tap.
 */
package app.ride.ui

import tormevan.app.ui.screens.cynoria.CynoRiaArgs
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.ride.MapCallback
import app.ride.MapClickListener
import app.ride.ZoneBadgeCollector
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import tormevan.core.data.map.ZoneBadge
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.map2.ZonePolygonManager
import app.navigation3.NavigateToCommand
import app.ride.RideViewModel
import app.ride.RideViewModel2
import app.ride.StartRideDestination
import tormevan.app.ui.screens.codescan.ScanCodeArgs
import app.ride.routeWithArgs
import app.zones.fetch.ZoneEntityState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import geometry.ZonePolygon
import localization.Translations
import mapmodel.MapActions
import app.ride.MapFilterSheet
import app.lifecycle.ui.localizedString
import mapmodel.MapBanner
import theme.LocalAppColors
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs
import tormevan.app.ui.screens.reservation.ReservationArgs
import tormevan.app.ui.screens.startride.StartRideArgs
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingArgs
import tormevan.core.data.map.Coordinates
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.vehicle.Station
import tormevan.rider.data.vehicle.Vehicle
import tormevan.rider.database.zone.ZoneEntity
import zones.MapZone

/**
 * The panel of the chosen vehicle (or, in a group ride, of the picked vehicles) at the bottom of
 * the map: the vehicle, its price, the payment method, and its actions: reserve, prices, add a
 * ride to a group, start. [vehiclePanelHeight] gets its height for the map's padding.
 */
@Composable
fun VehiclePanel(
    lastVehicle: Ref<Vehicle>,
    activeRides: List<*>,
    selectedVehicle: Vehicle?,
    rideOptions: List<*>,
    translations: Translations,
    rideViewModel: RideViewModel,
    rideVehicleIds: Set<*>,
    groupRideVehicleIds: List<Int>,
    isGroupRide: Boolean,
    paymentMethodName: String,
    onPaymentMethodClick: () -> Unit,
    paymentMethodIconUrl: String?,
    paymentMethodSubtitle: String?,
    paymentMethodBadge: String?,
    paymentMethods: List<*>,
    mapActions: MapActions,
    selectedVehicleZone: MapZone?,
    viewModel: RideViewModel2,
    vehiclePanelHeight: MutableIntState,
    sheetHeight: MutableIntState,
    isLoading: Boolean,
    settings: RiderSettings?,
    onScanCodeClick: () -> Unit,
    maxGroupRideVehicles: Int,
    vehicles: List<Vehicle>?,
    onAddRideClick: () -> Unit,
    onGroupRideVehicleClick: (Int) -> Unit,
) {
    // The app colors come from a composition local, so a theme has to provide them above this
    // panel.
    val colors = LocalAppColors.current
    // Falls back to the vehicle held in lastVehicle when nothing is selected; the single-vehicle
    // parts below are skipped only when both are null.
    val vehicle = selectedVehicle ?: lastVehicle.value
    // onSizeChanged comes before the background, the insets and the padding, so the height written
    // to vehiclePanelHeight is the full outer height in pixels, padding and navigation bar inset
    // included, and it is updated on every size change.
    Column(
        Modifier
            .fillMaxWidth()
            .onSizeChanged { vehiclePanelHeight.intValue = it.height }
            .background(colors.background, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .navigationBarsPadding()
            .padding(20.dp)
            .testTag("VehiclePanel"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Once groupRideVehicleIds holds maxGroupRideVehicles ids, null goes to showGroupRideInfo
        // instead of onScanCodeClick; for example, a maximum of 3 with 3 ids picked passes null,
        // and with 2 ids picked it passes the callback.
        if (isGroupRide) {
            // The group ride's card: scanning adds the next vehicle while there is room for one.
            showGroupRideInfo(translations, isLoading, if (groupRideVehicleIds.size < maxGroupRideVehicles) onScanCodeClick else null)
            // One row per picked id, in list order; tapping anywhere on the row calls
            // onGroupRideVehicleClick with that id, beside the remove label.
            for (id in groupRideVehicleIds) {
                // The id is looked up among the loaded vehicles, so a null list or a missing id
                // leaves picked null.
                val picked = vehicles?.firstOrNull { it.id == id }
                Row(Modifier.fillMaxWidth().clickable { onGroupRideVehicleClick(id) }, verticalAlignment = Alignment.CenterVertically) {
                    // The label prefers nr, then name, then the raw id, which covers the case
                    // where picked is null.
                    Text(picked?.nr ?: picked?.name ?: id.toString(), Modifier.weight(1f))
                    Text(translations["group.ride.remove"])
                }
            }
        }
        // The single-vehicle details show only outside a group ride; during a group ride the list
        // above replaces them even when a vehicle is selected.
        if (vehicle != null && !isGroupRide) {
            // This heading prefers name over nr, the opposite order to the group rows and the
            // station rows.
            Text(vehicle.name ?: vehicle.nr ?: vehicle.id.toString(), fontWeight = FontWeight.Bold, fontSize = 18.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                vehicle.nr?.let { Text(it) }
                // Battery and price appear only when the vehicle carries them; specialPrice takes
                // precedence over priceInfo when both are set.
                vehicle.batteryLevel?.let { Text("$it %") }
                (vehicle.specialPrice ?: vehicle.priceInfo)?.let { Text(it) }
            }
            // The zone's data text appears only when the vehicle has a zone and that zone has
            // data.
            selectedVehicleZone?.data?.let { Text(it, color = colors.textSecondary) }
            // The vehicle's add-ons, each shown on or off; a tap opens its sheet (addonInfoRoute), whose
            // box the home follows (sharePolicy, sent when the ride starts); fixed once the ride runs.
            val chosenAddons by viewModel.sharePolicy.collectAsStateWithLifecycle()
            // Both flows are collected with lifecycle awareness, so the add-on rows recompose
            // whenever the chosen add-ons or the vehicles response change, and collection pauses
            // while the lifecycle is stopped.
            val answer by viewModel.vehiclesResponse.collectAsStateWithLifecycle()
            // Only add-ons whose id is in the vehicle's addonIds are listed, in the response's
            // order; a null response lists none.
            for (addon in answer?.addons.orEmpty().filter { it.id in vehicle.addonIds }) {
                // An add-on counts as on when the chosen set holds the pair of add-on id and
                // vehicle model id, or when the vehicle already has it active; because the pair
                // includes the model, a choice made for one model does not mark the same add-on on
                // a vehicle of another model.
                val on = (addon.id to vehicle.modelId) in chosenAddons || addon.id in vehicle.activeAddonIds
                // While isLoading is true the row ignores taps.
                Row(Modifier.fillMaxWidth().clickable(enabled = !isLoading) {
                    // The args carry the add-on, whether it is on now, the model id its choice is
                    // keyed by, and true only when the vehicle is not in an active ride.
                    val args = AddonInfoArgs(addon, on, vehicle.modelId, !vehicle.isActiveRide)
                    viewModel.navigationChannel.navigate(NavigateToCommand(routeWithArgs("addonInfoRoute/{argumentPlaceholder}", args), null, null))
                }, verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(addon.title, fontSize = 12.sp)
                        Text(addon.price, fontWeight = FontWeight.SemiBold)
                    }
                    // The state label is taken from the same on value that is passed to the sheet,
                    // so the row and the opened sheet agree.
                    Text(translations[if (on) "addon.on.state" else "addon.off.state"], fontWeight = FontWeight.SemiBold)
                }
            }
        }
        // The payment row is drawn in every case, with or without a vehicle and in group rides as
        // well.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onPaymentMethodClick)
                .padding(vertical = 8.dp)
                .testTag("PaymentMethodRow"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                // An empty method name shows the prompt to choose a payment method instead.
                Text(paymentMethodName.ifEmpty { translations["payment.method.choose"] })
                paymentMethodSubtitle?.let { Text(it, color = colors.textSecondary, fontSize = 12.sp) }
            }
            // The badge text appears only when one is given.
            paymentMethodBadge?.let { Text(it, fontSize = 12.sp) }
        }
        // The action buttons use the same condition as the details above: a vehicle is present and
        // this is not a group ride.
        if (vehicle != null && !isGroupRide) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Reserve appears only when the vehicle has reservationMinutes and no reservation
                // time is left; for example, 15 minutes with leftReservationSeconds null or 0
                // shows it, and 120 seconds left hides it.
                if (vehicle.reservationMinutes != null && (vehicle.leftReservationSeconds ?: 0) <= 0) {
                    OutlinedButton(onClick = {
                        viewModel.navigationChannel.navigate(
                            NavigateToCommand(
                                routeWithArgs(
                                    "reservationRoute/{argumentPlaceholder}",
                                    ReservationArgs(vehicle.id, vehicle.name ?: vehicle.nr, vehicle.reservationMinutes)
                                ),
                                null,
                                null
                            )
                        )
                    }) { Text(translations["reserve.button"]) }
                }
                // The pricing button is always shown for a single vehicle, with the vehicle and
                // model ids as its arguments.
                OutlinedButton(onClick = {
                    viewModel.navigationChannel.navigate(
                        NavigateToCommand(
                            routeWithArgs(
                                "vehiclePricingRoute/{argumentPlaceholder}",
                                VehiclePricingArgs(vehicleId = vehicle.id, vehicleModelId = vehicle.modelId)
                            ),
                            null,
                            null
                        )
                    )
                }) { Text(translations["pricing.button"]) }
                // The add-ride button appears only when a group could hold more than one vehicle;
                // a maxGroupRideVehicles of 0 or 1 hides it.
                if (maxGroupRideVehicles > 1) {
                    OutlinedButton(onClick = onAddRideClick) { Text(translations["group.ride.add"]) }
                }
            }
            // The vehicle's actions sheet (reserve or cancel, ring, pause during its ride), as the
            // first commit's ride card opens it beside the start button. Shared vehicles carry no
            // damage-report flag.
            OutlinedButton(onClick = {
                rideViewModel.openCynoRia(
                    CynoRiaArgs(
                        vehicle.id, vehicle.name ?: vehicle.nr, vehicle.reservationMinutes, false, vehicle.coordinates,
                        if (vehicle.isActiveRide && vehicle.allowPause) vehicle.isPaused else null,
                    )
                )
            }, modifier = Modifier.testTag("VehicleActionsButton")) { Text(translations["more"]) }
        }
        // The start button appears for any group ride, even one with no ids yet, and for a single
        // vehicle.
        if (vehicle != null || isGroupRide) {
            // For a group ride the first picked id chooses the vehicle; when that id is not among
            // the loaded vehicles, or no id is picked, the single vehicle is used, and when there
            // is neither the click does nothing. The start arguments then take the first pricing
            // package of that vehicle's model (or null), the add-on ids chosen for that model, and
            // the payment method id from shareError's current value.
            Button(
                onClick = {
                    val ids = if (isGroupRide) groupRideVehicleIds else listOfNotNull(vehicle?.id)
                    val first = vehicles?.firstOrNull { it.id == ids.firstOrNull() } ?: vehicle ?: return@Button
                    // In the scan-to-ride flow a vehicle other than the last scanned one has to be scanned first
                    if (settings?.scanToRideFlow == true && viewModel.zoneRepository.lastVehicleId != first.id) {
                        // The scan route opens with default ScanCodeArgs, and the return means no
                        // start route is sent on this tap.
                        viewModel.navigationChannel.navigate(NavigateToCommand(routeWithArgs("scanCodeRoute/{argumentPlaceholder}", ScanCodeArgs()), null, null))
                        return@Button
                    }
                    val packageId = viewModel.getPricingPackages().firstOrNull { it.modelId == first.modelId }?.id
                    viewModel.navigationChannel.navigate(
                        StartRideDestination.route(
                            StartRideArgs(
                                controlFlow = "SHARING",
                                vehicleId = first.id,
                                vehicleModelId = first.modelId,
                                title = first.name ?: first.nr,
                                paymentMethodId = viewModel.shareError.value?.paymentMethodId,
                                addonsIds = viewModel.sharePolicy.value.filter { it.second == first.modelId }.map { it.first },
                                pricingPackageId = packageId,
                            )
                        )
                    )
                },
                enabled = !isLoading,
                modifier = Modifier.fillMaxWidth().testTag("StartRideButton"),
            ) { Text(translations["start.ride"]) }
        }
    }
}

/** The map's filter: the vehicle types to show, and the parking points and stations layers (null: no such layer). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehicleFilterSheet(
    onDismiss: () -> Unit,
    sheetState: SheetState,
    translations: Translations,
    vehicleTypes: List<String>,
    isGroupRideSelection: Boolean,
    selectedVehicleTypes: List<String>,
    onVehicleItemClick: (String, Boolean) -> Unit,
    onClearAll: () -> Unit,
    parkingPointsChecked: Boolean?,
    onShowParkingPointsChange: (Boolean) -> Unit,
    stationsChecked: Boolean?,
    onShowStationsChange: (Boolean) -> Unit,
) {
    // The scope and the context come from this composition and are passed to MapFilterSheet
    // together with sheetState and onDismiss.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Swiping the sheet away or tapping outside it calls onDismiss.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().navigationBarsPadding().testTag("VehicleFilter")) {
            // The arguments are positional, so their order has to match MapFilterSheet's
            // parameters; the title is looked up through localizedString under the
            // map.filter.title key.
            MapFilterSheet(
                vehicleTypes,
                parkingPointsChecked,
                stationsChecked,
                selectedVehicleTypes,
                isGroupRideSelection,
                onClearAll,
                localizedString(translations, "map.filter.title"),
                translations,
                scope,
                sheetState,
                onDismiss,
                onVehicleItemClick,
                context,
                onShowParkingPointsChange,
                onShowStationsChange,
            )
        }
    }
}

/** A docking station: its free slots, the way there, and its vehicles (a tap chooses one and closes the sheet). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StationSheet(
    onDismiss: () -> Unit,
    sheetState: SheetState,
    translations: Translations,
    station: Station,
    onNavigateClick: () -> Unit,
    vehicles: List<Vehicle>,
    onVehicleClick: (Int) -> Unit,
) {
    // As in the filter sheet, swiping or tapping outside calls onDismiss.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        // The test tag includes the station id, so a test can address one station's sheet.
        Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(20.dp).testTag("Station${station.id}")) {
            Text(station.title, fontWeight = FontWeight.Bold, fontSize = 18.sp)
            // The slots show as available over total, for example 3/10.
            Text("${station.availableSlots}/${station.totalSlots}")
            TextButton(onClick = onNavigateClick) { Text(translations["station.navigate"]) }
            for (vehicle in vehicles) {
                // A tap reports the vehicle id first and only then dismisses the sheet.
                Text(vehicle.nr ?: vehicle.name ?: vehicle.id.toString(), Modifier.fillMaxWidth().clickable { onVehicleClick(vehicle.id); onDismiss() }.padding(vertical = 8.dp))
            }
        }
    }
}

/**
 * Draws the home on the map: the zones (ZonePolygonManager), the vehicles of the chosen types,
 * the stations and the parking points; a tapped vehicle is chosen (or picked for a group ride), a
 * tapped station opens its sheet, a tap elsewhere opens the zone there and lets the vehicle go.
 */
@Composable
fun MapLayer(
    map: GoogleMap,
    viewModel: RideViewModel2,
    zones: List<ZoneEntity>?,
    parkingPoints: List<Coordinates>?,
    showParkingPoints: Boolean,
    stations: List<Station>,
    showStations: Boolean,
    stationVehicles: List<Vehicle>?,
    settings: RiderSettings?,
    selectedVehicle: Vehicle?,
    groupRideVehicleIds: List<Int>,
    rideViewModel: RideViewModel,
    onStationClick: (Int?) -> Unit,
    onZoneClick: (Pair<ZoneEntity, ZonePolygon>?) -> Unit,
    banner: MapBanner?,
) {
    // The context is needed to draw zone polygons and badges.
    val context = LocalContext.current
    // the view model's vehicles filtered by the checked types and the group ride (VehicleFilterFunction)
    val vehicles by viewModel.shownVehicles.collectAsStateWithLifecycle()
    // The manager, the badge layer and the state holders below are all remembered by map, so a new
    // GoogleMap instance gets fresh ones instead of reusing those tied to the old map.
    val zoneManager = remember(map) { ZonePolygonManager() }
    // Tied to this composition, so any coroutine the click listener starts in it is cancelled when
    // MapLayer leaves.
    val clickScope = rememberCoroutineScope()
    // The listener is rebuilt when the map or either view model changes, so it never acts on a
    // stale view model.
    val clickListener = remember(map, viewModel, rideViewModel) { MapClickListener(clickScope, rideViewModel, viewModel) }
    // This layer only draws badges; the polygons are drawn by the zone manager.
    val badgeLayer = remember(map) { MapCallback() }
    // ZoneBadgeCollector decides after each camera move whether the zones' badges stand in for
    // their outlines (zoomed far out, no vehicle held or ridden).
    val badgesShown = remember(map) { mutableStateOf<Boolean?>(null) }
    // This holder and the next are passed only to the collector; nothing else in this function
    // reads them.
    val zonesVisible = remember(map) { mutableStateOf(false) }
    // It starts at 0 and is written by the collector.
    val zoneLayout = remember(map) { mutableIntStateOf(0) }
    // Keyed by map, so a new map cancels the old collection, which also removes the old map's idle
    // listener, and then starts a new one.
    LaunchedEffect(map) {
        // The trailing 0 is passed as it stands.
        val collector = ZoneBadgeCollector(viewModel, map, badgesShown, zonesVisible, zoneLayout, 0)
        // A callbackFlow turns the camera-idle callback into a flow the collector can consume.
        callbackFlow<Any?> {
            // The first send makes the collector decide once at start, before any camera move.
            trySend(Unit)
            // Each time the camera settles another value is sent; trySend does not suspend, so if
            // the buffer is full the value is dropped.
            map.setOnCameraIdleListener { trySend(Unit) }
            // awaitClose keeps the flow open until the effect is cancelled, then clears the
            // listener so the map stops calling into a finished flow.
            awaitClose { map.setOnCameraIdleListener(null) }
        }.collect(collector)
    }
    // Keyed on badgesShown.value, so every change of that decision redraws the zones in the other
    // mode; the onDispose below clears both layers before the next run draws again.
    DisposableEffect(map, zones, badgesShown.value) {
        // Only true shows badges; false and the initial null both draw the polygons.
        if (badgesShown.value == true) {
            zoneManager.clear()
            // Only zones that have a badge get one, each built from the zone's id with the badge's
            // title and coordinates.
            badgeLayer.showBadges(
                map,
                context,
                zones.orEmpty().mapNotNull { zone -> zone.badge?.let { ZoneBadge(zone.id, it.title, it.coordinates) } },
            )
        } else {
            // Hiding the badges first keeps the two modes from showing at the same time.
            badgeLayer.hideBadges()
            // Each zone is paired with a flag that is true only when its type is exactly
            // "ParkZone".
            zoneManager.updateZones(map, context, zones.orEmpty().map { ZoneEntityState(it, it.type == "ParkZone") })
        }
        // Clearing both layers on dispose leaves the map empty when the keys change or MapLayer
        // leaves.
        onDispose { zoneManager.clear(); badgeLayer.hideBadges() }
    }
    // All markers are rebuilt from scratch whenever any key changes; zones is a key because the
    // map-click listener set below captures it.
    DisposableEffect(map, vehicles, stations, showStations, parkingPoints, showParkingPoints, groupRideVehicleIds, zones) {
        val markers = ArrayList<Marker>()
        // A null vehicle list draws no vehicle markers.
        for (vehicle in vehicles.orEmpty()) {
            // While stations are shown, a vehicle with a stationId gets no marker of its own.
            if (vehicle.stationId != null && showStations) continue
            // addMarker can return null, in which case nothing is tagged or tracked.
            map.addMarker(MarkerOptions().position(vehicle.coordinates.toLatLng()).title(vehicle.nr))?.let {
                // The vehicle id is stored as an Int tag, which is how the click handler tells
                // vehicles apart from stations and badges.
                it.tag = vehicle.id
                markers.add(it)
            }
        }
        if (showStations) {
            for (station in stations) {
                map.addMarker(MarkerOptions().position(station.coordinates.toLatLng()).title(station.title))?.let {
                    // A station keeps the whole Station object as its tag, so the click handler
                    // can read its id.
                    it.tag = station
                    markers.add(it)
                }
            }
        }
        // Parking points are skipped while showParkingPoints is false, and also when the list is
        // null.
        if (showParkingPoints) {
            for (point in parkingPoints.orEmpty()) {
                // Parking points get no tag, so tapping one matches no branch of the handler but
                // the tap is still consumed.
                map.addMarker(MarkerOptions().position(point.toLatLng()).alpha(0.6f))?.let { markers.add(it) }
            }
        }
        // Each run replaces the map's single marker-click listener, so the latest
        // groupRideVehicleIds is used. A vehicle tap adds it to the group once any group id
        // exists; otherwise the id is written into retryState.
        map.setOnMarkerClickListener { marker ->
            when (val tag = marker.tag) {
                is Int -> if (groupRideVehicleIds.isNotEmpty()) viewModel.onGroupRideVehicleClick(tag) else viewModel.retryState.value = tag
                is Station -> onStationClick(tag.id)
                // a zone's badge: the camera comes in to it, as the first commit's badge click
                is ZoneBadge -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 10.8f))
            }
            // Returning true consumes the tap, so the map's default marker behavior of moving the
            // camera and opening the info window does not run.
            true
        }
        // The listener captures this run's zones, which is why zones is one of the effect's keys.
        map.setOnMapClickListener { point -> onMapTap(viewModel, zones.orEmpty(), point, onZoneClick, clickListener) }
        // Only the markers are removed; both listeners stay until the next run replaces them.
        onDispose {
            markers.forEach { it.remove() }
        }
    }
}

/**
 * A tap on the map outside the markers. On a zone: the chosen vehicle goes, else the zone opens.
 * Outside the zones: the map's click listener ([MapClickListener]) lets the chosen vehicle go
 * unless a ride action is loading, and an open zone sheet closes.
 */
private fun onMapTap(viewModel: RideViewModel2, zones: List<ZoneEntity>, point: LatLng, onZoneClick: (Pair<ZoneEntity, ZonePolygon>?) -> Unit, clickListener: MapClickListener) {
    // Zones are sorted from highest to lowest priority and the first one containing the point
    // wins, so where zones overlap and priorities 5 and 1 both contain the tap, the zone with 5 is
    // chosen; equal priorities keep list order because the sort is stable.
    val zone = zones.sortedByDescending { it.priority }.firstOrNull { polygonContains(it.area.toLatLngs(), point) }
    // A tap outside every zone goes to the click listener and then closes any open zone by passing
    // null.
    if (zone == null) {
        clickListener.onMapClick(point)
        onZoneClick(null)
        return
    }
    // When tryCompleteRide returns true, the tap ends here and no zone opens.
    if (viewModel.tryCompleteRide()) return
    // The zone opens with a polygon rebuilt from its area points, the same points used for the hit
    // test.
    onZoneClick(Pair(zone, ZonePolygon(zone.area.toLatLngs())))
}
