/*
 * Applies a vehicles response to the view model: it copies flags, restarts zone polling when the
 * stored zone time stamp or fleet no longer match, and records the loaded area and reservation
 * timing. It then syncs the active vehicle ids and creates, keeps or drops the reservation
 * fetcher. Last, it may show a message dialog and publishes hidden vehicles and other lists. On
 * the first response it also schedules a delayed confirm event through SendAfterDelayContinuation.
 */
package app.ride

import androidx.lifecycle.viewModelScope
import app.cache3.Fetcher
import app.vehicle.api.Reservation
import dialogs.DialogFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tormevan.rider.data.vehicle.ReservedVehicleResponse
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.vehicle.VehiclesResponse

internal class VehiclesResponseContinuation(val viewModel: RideViewModel2) : suspend (VehiclesResponse) -> Unit {
    override suspend operator fun invoke(data: VehiclesResponse) {
        // Unlike VehicleStatusContinuation, a null payment method here overwrites the stored
        // value.
        viewModel.shareError.value = data.selectedPaymentMethod
        viewModel.isRefreshing.value = data.currentlyNotOperating
        viewModel.errorState.value = data.nightMode
        // first takes a single snapshot of the preferences, suspending until one is available.
        val settings = viewModel.preferencesStore.getPreferences().first()
        // Stored zone data is reloaded when it no longer matches the response (its time stamp, or
        // the fleet or language the zones were loaded for)
        if (data.zoneUpdateTimestamp != settings.sharingZoneUpdateTimestamp || settings.sharingZoneFleetId != settings.userFleetId) {
            // The earlier polling job is cancelled before a new one starts, so repeated mismatches
            // do not leave several jobs running from here.
            viewModel.refreshJob?.cancel()
            viewModel.refreshJob = viewModel.viewModelScope.launch {
                viewModel.launchPolling()
            }
        }
        // This must be read before the next line replaces loadedArea; otherwise it would never be
        // true.
        val isFirstResponse = viewModel.loadedArea.value == null
        viewModel.loadedArea.value = viewModel.requestedArea
        // The rides have ended: the vehicle chosen for them is let go.
        if (data.activeVehicleIds.isEmpty() && viewModel.rideRequestFlow.value != null) {
            viewModel.retryState.value = null
        }
        // The reserved vehicle id is kept from the current state, and only the timing is replaced;
        // a null seconds count becomes 0.
        viewModel.zoneRepository.reservationState.value =
            Reservation(
                vehicleId = viewModel.zoneRepository.reservationState.value?.vehicleId,
                secondsLeftWhenCreated = data.leftReservationSeconds ?: 0,
                createdElapsedRealtime = data.elapsedMillisSinceBootWhenCreated,
            )
        viewModel.stations.value = data.stations
        viewModel.shareCandidates.value = data.activeVehicleIds
        // No rides in progress reset the shared ride and set the attempt count back to 1.
        if (data.activeVehicleIds.isNotEmpty()) {
            // Comparing as sets means a change only in order or duplicates, e.g. [2, 1] against
            // [1, 2], does not call handleVehicles again.
            if (viewModel.selectedVehicleIds.value.toSet() != data.activeVehicleIds.toSet()) {
                viewModel.selectedVehicleIds.value = data.activeVehicleIds
                viewModel.handleVehicles(data.activeVehicleIds, null)
            }
        } else {
            RideViewModel2.resetState(viewModel = viewModel)
            viewModel.attemptCount.value = 1
        }
        // An existing fetcher is reused while reservation time remains, so one is not rebuilt on
        // every response; 0 or null seconds drop it.
        val retryFlow = if ((data.leftReservationSeconds ?: 0) > 0) {
            viewModel.retryFlow.value ?: Fetcher(
                { viewModel.zoneRepository.activeReservation() },
                viewModel.zoneRepository.ioDispatcher,
            ).apply {
                // Fetch errors are forwarded through the view model, and fetched reservations go
                // to ReservedVehicleHandler2.
                errorHandler = { forwardError(viewModel, it) }
                @Suppress("UNCHECKED_CAST")
                onFetched = ReservedVehicleHandler2(viewModel, null) as suspend (ReservedVehicleResponse) -> Unit
            }
        } else {
            null
        }
        viewModel.retryFlow.value = retryFlow
        with(data) {
            // The dialog is shown only for a non-empty title; the description may still be null.
            if (messageTitle.orEmpty().isNotEmpty()) {
                viewModel.accountRepository.navigate(
                    DialogFactory.create(
                        args = DialogArgs(
                            message = messageDescription,
                            title = messageTitle,
                        ),
                        singleTop = true,
                    ),
                )
            }
            viewModel.pendingVehicles.emit(hiddenVehicles)
            viewModel.isCancelled.value = isUserLocationOutdated
            viewModel.stopsState.value = damageReportVehicleTypes
            // Only the response that first filled loadedArea schedules the delayed confirm event.
            if (isFirstResponse) {
                viewModel.viewModelScope.launch(
                    block = SendAfterDelayContinuation(viewModel = viewModel),
                )
            }
            viewModel.vehicleModelIdsWithPricingPackages.value = vehicleModelIdsWithPricingPackages
        }
    }
}
