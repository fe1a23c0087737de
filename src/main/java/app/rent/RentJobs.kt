package app.rent

import app.navigation.NavigationOptions
import app.navigation3.NavigateToCommand
import app.json.JsonConfig
import app.json.JsonSerializer
import java.net.URLEncoder
import kotlinx.coroutines.flow.first
import rental.AvailableCarsResponse
import rental.BookVehicleError
import tormevan.app.ui.screens.rentalcarlist.CarListArgs
import tormevan.rider.data.rent.AvailableCarsResponseError
import tormevan.rider.data.rent.AvailableCarsResponseSuccess

// The requests of the rental sheet's jobs (RentMapViewModel.showAvailableCars, bookVehicle,
// cancelBooking) and what is done with their answers.

/** The answer of a booking: BookVehicleResponseSuccess or BookVehicleResponseError. */
typealias BookVehicleResponse = BookVehicleError

/** The cars of the rider's rental fleet free in the chosen zones for the dates. */
class AvailableCarsRequest(
    private val viewModel: RentMapViewModel,
    private val dates: RentalDates,
) : suspend () -> Any? {
    override suspend fun invoke(): AvailableCarsResponse {
        val fleetId = viewModel.appPreferencesRepository.data().first().rentalFleetId
        return viewModel.api.fetchAvailableCars(
            viewModel.pickupZoneId.value, viewModel.returnZoneId.value, dates.startDate, dates.endDate, fleetId,
        )
    }
}

/** Cars found: the car list opens on them; else the server's message (its fleets are taken over). */
class AvailableCarsResult(
    private val viewModel: RentMapViewModel,
    private val dates: RentalDates,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(response: Any?): Any? {
        when (response) {
            is AvailableCarsResponseSuccess -> {
                val args = CarListArgs(
                    response, viewModel.pickupZoneId.value, viewModel.returnZoneId.value,
                    dates.startDate, dates.endDate, viewModel.selectedAddonIds.value.toList(),
                )
                viewModel.carListArgs = args
                viewModel.navigator.navigate(carListCommand(args))
            }
            is AvailableCarsResponseError -> {
                response.rentalFleets?.let { viewModel.userRepository.updateRentalFleets(it) }
                viewModel.mapPermissions.showError(response.messageTitle, response.message)
            }
        }
        return Unit
    }

    companion object {
        const val ROUTE = "carListRoute/{argumentPlaceholder}"

        fun carListCommand(args: CarListArgs): NavigateToCommand {
            val json = JsonSerializer(JsonConfig(0)).adapter(CarListArgs::class.java).toJson(args)
                .replace("%", "%25")
                .replace("+", "%2B")
            return NavigateToCommand(
                ROUTE.replace("{argumentPlaceholder}", URLEncoder.encode(json, "utf-8")),
                NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1),
                null,
            )
        }
    }
}

/**
 * The booking of the chosen model: picked up at the car list's station (else the chosen pick-up
 * zone), returned to the chosen return zone (else the return station).
 */
class BookVehicleRequest(private val viewModel: RentMapViewModel) : suspend () -> Any? {
    override suspend fun invoke(): BookVehicleError {
        val model = checkNotNull(viewModel.selectedVehicleModel.value) { "no model chosen" }
        val pickup = checkNotNull(viewModel.pickupStationId.value ?: viewModel.pickupZoneId.value) { "no pick-up zone" }
        val returnZone = viewModel.returnZoneId.value ?: viewModel.returnStationId.value ?: pickup
        val dates = viewModel.selectedDateRange.value
        val fleetId = viewModel.appPreferencesRepository.data().first().rentalFleetId
        return viewModel.api.bookVehicle(
            pickup, returnZone, dates.startDate, dates.endDate, model.id,
            viewModel.selectedAddonIds.value.sorted(),
            viewModel.selectedPaymentMethod.value?.paymentMethodId.orEmpty(),
            viewModel.selectedPackageId.takeIf { it >= 0 },
            fleetId,
        )
    }
}
