package app.rent

import tormevan.rider.data.rent.Rental
import tormevan.rider.database.zone.ZoneEntity

/** What the sheet of the rental map shows (RentMapViewModel.uiState). */
sealed interface RentState

/** Nothing chosen or booked: the sheet to choose the zones and dates and look for cars. */
object RentalIdleState : RentState

/** A car model chosen in the car list and not booked yet: its card, add-ons and prices ("BOOK"). */
data class RentalOfferState(val card: VehicleCardData, val pickupZone: ZoneEntity?) : RentState {
    val status: String get() = "BOOK"
}

/** The rider's rental as the server has it (status BOOKED before the pick-up, then ACTIVE...). */
data class RentalBookingState(val card: VehicleCardData, val rental: Rental) : RentState {
    val status: String get() = rental.status
}

/** The car card of the map (model, add-ons, duration, vehicle) and the zone it is picked up in. */
data class VehicleCardSelection(val card: VehicleCardData, val zone: ZoneEntity?)
