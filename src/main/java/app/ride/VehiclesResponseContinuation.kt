package app.ride

import androidx.lifecycle.viewModelScope
import app.cache3.Fetcher
import app.vehicle.api.AwaitJobLambda
import app.vehicle.api.RetryWithDelayLambda
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.vehicle.VehiclesResponse

internal class VehiclesResponseContinuation(val viewModel: RideViewModel2) : suspend (VehiclesResponse) -> Unit {
    override suspend operator fun invoke(data: VehiclesResponse) {
        viewModel.shareError.value = data.selectedPaymentMethod
        viewModel.isRefreshing.value = data.currentlyNotOperating
        viewModel.errorState.value = data.nightMode
        val settings = viewModel.settingsRepository.observeSettings().first()
        // Stored zone data is cleared and reloaded when it no longer matches the response
        if (data.zoneVersion != settings.zoneVersion || settings.zoneHash != settings.appliedZoneHash) {
            viewModel.settingsRepository.clearZone()
            // Cancelling first leaves only one zone refresh running at a time.
            viewModel.refreshJob?.cancel()
            viewModel.refreshJob = viewModel.viewModelScope.launch(
                block = ZoneRefreshContinuation(viewModel = viewModel),
            )
        }
        // Must be read before loadedArea is overwritten, or every response would look like a later
        // one.
        val isFirstResponse = viewModel.loadedArea.value == null
        viewModel.loadedArea.value = viewModel.requestedArea
        if (data.vehicles.isEmpty() && viewModel.shareOptions.value?.isRunning == true) {
            viewModel.retryState.value = null
            viewModel.launchPolling()
        }
        viewModel.zoneRepository.rideInfoState.value =
            Reservation(
                null,
                data.leftReservationSeconds ?: 0,
                data.elapsedMillisSinceBootWhenCreated,
            )
        viewModel.loadingState.value = data.stations
        viewModel.shareCandidates.value = data.vehicles
        // An empty vehicle list resets selection state and sets the attempt count back to 1.
        if (data.vehicles.isNotEmpty()) {
            viewModel.handleVehicles(data.vehicles, null)
        } else {
            viewModel.timeoutState.value = null
            RideViewModel2.resetState(viewModel = viewModel)
            viewModel.attemptCount.value = 1
        }
        // A reservation poller is created only while reservation seconds remain; otherwise the
        // flow is set to null.
        val retryFlow = if ((data.leftReservationSeconds ?: 0) > 0) {
            Fetcher(
                api = RetryWithDelayLambda(
                    zoneRepository = viewModel.zoneRepository,
                ),
                scope = viewModel.zoneRepository.ioDispatcher,
                nullHandler = AwaitJobLambda(viewModel.zoneRepository),
            ).apply {
                onUnauthorized = ErrorForwardContinuation(viewModel = viewModel)
                onFetched = ReservedVehicleHandler2(viewModel = viewModel)
            }
        } else {
            null
        }
        viewModel.retryFlow.value = retryFlow
        with(data) {
            // A dialog opens only for a non-empty title; singleTop stops repeated responses from
            // stacking dialogs.
            if (messageTitle.orEmpty().isNotEmpty()) {
                viewModel.accountRepository.navigate(
                    DialogFactory.route(
                        args = DialogArgs(
                            entityId = messageDescription,
                            messageDescription = messageTitle,
                        ),
                        singleTop = true,
                    ),
                )
            }
            viewModel.pendingVehicles.emit(pendingStations)
            viewModel.isCancelled.value = isUserLocationOutdated
            viewModel.stopsState.value = damageReportVehicleTypes
            // The delayed camera callback is sent only after the first response.
            if (isFirstResponse) {
                viewModel.viewModelScope.launch(
                    block = SendAfterDelayContinuation(viewModel = viewModel),
                )
            }
            viewModel.vehicleModelIdsWithPricingPackages.value = vehicleModelIdsWithPricingPackages
        }
    }
}
