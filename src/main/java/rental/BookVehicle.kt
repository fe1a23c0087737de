/*
 * Keeps the booking parameters fixed at construction; each invoke packs them into a fresh request
 * body and posts it through the client's API.
 */
package rental

import tormevan.rider.data.rent.BookVehicleBody
import tormevan.rider.data.rent.BookVehicleResponseSuccess

/**
 * Builds the booking body and books the vehicle.
 */
class BookVehicle(
    private val client         : RentalClient,
    private val fleetId        : Int,
    private val zoneId         : Int,
    private val pickupLocation : String,
    private val returnLocation : String,
    private val durationMinutes: Int,
    private val extras         : List<Int>,
    private val promoCode      : String,
    private val driverId       : Int?,
    private val paymentMethod  : Int,
)
{
    suspend operator fun invoke(): BookVehicleResponseSuccess
    {
        // Values go in by position, so their order must match the body's parameters; fleetId and
        // zoneId share a type and would swap silently.
        val body: BookVehicleBody = BookVehicleBody(
            fleetId,
            zoneId,
            pickupLocation,
            returnLocation,
            durationMinutes,
            extras,
            promoCode,
            driverId,
            paymentMethod,
        )
        return client.api.bookVehicle(body)
    }
}
