package app.rent

import rental.RentalClient
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.viewModelScope
import app.errors.ApiFailure
import app.flows.UserInfoMapper
import app.preferences.PreferencesStore
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber
import tormevan.rider.data.rent.CurrentRideResponse
import tormevan.rider.data.rent.Rental
import tormevan.rider.data.rent.RentVehicleModel
import tormevan.rider.data.user.User
import tormevan.rider.data.vehicle.Vehicle
import tormevan.rider.database.zone.ZoneEntity

// The steps of RentMapViewModel's flows and jobs.

/** The first value of the saved pricing package id: no package chosen. */
val DefaultPackageId: () -> MutableState<Int> = { mutableIntStateOf(-1) }

/** The clock of the rental dates: the time now, then again each minute. */
fun PreferencesStore.currentTime(): Flow<Long> = flow {
    while (true) {
        emit(System.currentTimeMillis())
        delay(60_000L)
    }
}

/**
 * The stored rental zones in draw order (higher priority on top). A chosen pick-up or return zone
 * that is no longer among them (the rental fleet changed) is unselected.
 */
class ZoneListMapper(private val viewModel: RentMapViewModel) : suspend (List<ZoneEntity>) -> List<ZoneEntity> {
    override suspend fun invoke(zones: List<ZoneEntity>): List<ZoneEntity> {
        val ids = zones.mapTo(HashSet()) { it.id }
        if (viewModel.pickupZoneId.value?.let { it !in ids } == true) viewModel.pickupZoneId.value = null
        if (viewModel.returnZoneId.value?.let { it !in ids } == true) viewModel.returnZoneId.value = null
        return zones.sortedBy { it.priority }
    }
}

/**
 * The zones the map shows: with a booked car or a chosen model, only the zones open to its type of
 * vehicle (a zone that names no types is open to all).
 */
class RentalZoneFilter : suspend (List<ZoneEntity>, Vehicle?, RentVehicleModel?) -> List<ZoneEntity> {
    override suspend fun invoke(zones: List<ZoneEntity>, vehicle: Vehicle?, model: RentVehicleModel?): List<ZoneEntity> {
        val type = vehicle?.type ?: model?.type ?: return zones
        return zones.filter { it.vehicleTypes.isEmpty() || type in it.vehicleTypes }
    }
}

/** The pick-up zone: the one of the pick-up station, else the zone tapped on the map. */
class PickupZoneCombiner : suspend (ZoneEntity?, List<ZoneEntity>, Int?) -> ZoneEntity? {
    override suspend fun invoke(selected: ZoneEntity?, zones: List<ZoneEntity>, stationId: Int?): ZoneEntity? =
        stationId?.let { id -> zones.firstOrNull { it.id == id } } ?: selected
}

/**
 * The return zone: the one of the return station; without one, the tapped zone when it is one
 * the pick-up zone lets the car be returned to.
 */
class ReturnZoneCombiner : suspend (ZoneEntity?, List<ZoneEntity>, Int?) -> ZoneEntity? {
    override suspend fun invoke(selected: ZoneEntity?, zones: List<ZoneEntity>, stationId: Int?): ZoneEntity? {
        if (stationId != null) return zones.firstOrNull { it.id == stationId }
        return selected?.takeIf { zone -> zones.any { zone.id in it.returnZoneIds.orEmpty() } }
    }
}

/** The add-ons of the car with the rider's choice marked. */
class AddonSelectionCombiner : suspend (List<Addon>, Set<Int>) -> List<Addon> {
    override suspend fun invoke(addons: List<Addon>, selectedIds: Set<Int>): List<Addon> =
        addons.map { it.copy(selected = it.id in selectedIds) }
}

/** The car card from the chosen model, zone, add-ons, duration and vehicle. */
class VehicleCardCombiner :
    suspend (RentVehicleModel?, ZoneEntity?, List<Addon>, Int, Vehicle?) -> VehicleCardSelection {
    override suspend fun invoke(
        model: RentVehicleModel?,
        zone: ZoneEntity?,
        addons: List<Addon>,
        duration: Int,
        vehicle: Vehicle?,
    ): VehicleCardSelection = VehicleCardSelection(VehicleCardData(model, null, addons, duration, vehicle), zone)
}

/**
 * The rental of the current-ride answer. While the rider has one, its booked add-ons (all chosen)
 * and its car become the view model's.
 */
class CurrentRideMapper(private val viewModel: RentMapViewModel) : suspend (CurrentRideResponse) -> Rental? {
    override suspend fun invoke(response: CurrentRideResponse): Rental? {
        val rental = response.rental ?: return null
        viewModel.modelAddons.value = response.addons
        viewModel.addons.value = response.addons.map { Addon(it.id, it.title, it.price, true) }
        viewModel.selectedAddonIds.value = response.addons.mapTo(HashSet()) { it.id }
        viewModel.selectedVehicle.value = response.vehicle
        return rental
    }
}

/**
 * The sheet's state: a state set by a step of the view model (rentalState) wins; else the rider's
 * rental (or the booking just made) (its dates become the view model's, so the calendar opens on them), else the chosen
 * model's offer, else the idle sheet.
 */
class RentStateCombiner(private val viewModel: RentMapViewModel) :
    suspend (Rental?, VehicleCardSelection, Any?) -> RentState {
    override suspend fun invoke(rental: Rental?, selection: VehicleCardSelection, rentalState: Any?): RentState {
        if (rentalState is RentState) return rentalState
        // A booking just made, until the current rental is loaded again.
        val shown = rental ?: rentalState as? Rental
        if (shown != null) {
            viewModel.selectedDateRange.value = RentalDates(shown.pickupDate, shown.returnDate)
            val card = selection.card.copy(rentalVehicleModel = shown.vehicleModel, rental = shown)
            return RentalBookingState(card, shown)
        }
        if (selection.card.rentalVehicleModel != null) return RentalOfferState(selection.card, selection.zone)
        return RentalIdleState
    }
}

/** Shows each state; an offer has its prices loaded for the chosen zones and dates. */
class RentStateTransform(private val viewModel: RentMapViewModel) :
    suspend (FlowCollector<RentState>, RentState) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RentState>, state: RentState) {
        collector.emit(state)
        if (state is RentalOfferState) {
            RentMapViewModel.refreshPrices(viewModel, viewModel.viewModelScope)
        }
    }
}

/** What of the rider decides a new rider info (the info itself). */
object UserKeySelector : (User) -> Any {
    override fun invoke(user: User): Any = UserInfoMapper(user)
}

/**
 * The first load of the rental map: default dates and the rental zones of the rider's fleet (the home route's
 * results are followed while the map's state is, ObserveMapStateCollector).
 */
class InitialLoadTask(private val viewModel: RentMapViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { followCancelledBookings(viewModel) }
        // A lone zone on the map is the chosen, pick-up, return and focused zone (SingleZoneSelector).
        scope.launch {
            viewModel.zoneEntities.collect { (SingleZoneSelector(viewModel, null) as suspend (List<ZoneEntity>) -> Any?).invoke(it) }
        }
        // The dates wait for the app settings (their time step); the zones do not wait for them.
        scope.launch { viewModel.ensureRentalDates() }
        loadZones(viewModel.api)
    }
}

/** After a reset: the dates again (the flag was cleared), the zones and the current rental. */
class ReloadTask(private val viewModel: RentMapViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { viewModel.ensureRentalDates() }
        loadZones(viewModel.api)
        viewModel.locationUpdater.refresh()
    }
}

/**
 * The booking's cancel dialog (cancelBookingRoute, app.ui2.BookingViewModel) cancels on the server
 * and hands "BookingCanceledResult" to the home route: the rental map starts over.
 */
private suspend fun followCancelledBookings(viewModel: RentMapViewModel) {
    val handle = viewModel.navigator.handleFor("homeRoute")
    handle.getStateFlow<Any?>(BOOKING_CANCELED, null).collect { value ->
        if (value != null) {
            handle[BOOKING_CANCELED] = null
            viewModel.resetRental()
        }
    }
}

/** The result key of app.ui2.BookingViewModel's cancellation. */
private const val BOOKING_CANCELED = "BookingCanceledResult"

internal suspend fun loadZones(client: RentalClient) {
    try {
        client.refreshZones()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The stored zones stay shown; the next load tries again.
        Timber.tag("RentMap").w(e)
    }
}

/** Loads the prices of the chosen model for the zones and dates; the chosen package must be among them. */
class PriceRequest(
    private val viewModel: RentMapViewModel,
    private val pickupId: Int,
    private val returnId: Int,
    private val dates: RentalDates,
    private val modelId: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val pricing = viewModel.rentalRepository.vehiclePricing(
            null, modelId, pickupId, returnId, dates.startDate, dates.endDate,
        )
        viewModel.pricing.value = pricing
        if (pricing.pricingPackages.none { it.id == viewModel.selectedPackageId }) {
            viewModel.selectedPackageId = -1
        }
        return pricing
    }
}

/** A failed price request: no prices; the server's message is shown (other errors go to the error sink). */
class PriceRequestFailure(private val viewModel: RentMapViewModel) : suspend (Throwable) -> Any? {
    override suspend fun invoke(error: Throwable): Any? {
        viewModel.pricing.value = null
        if (error !is ApiFailure) return false
        viewModel.mapPermissions.showError(error.response.messageTitle, error.response.message)
        return true
    }
}
