package app.vehicle.api

/**
 * isEndRide is always sent as 0; the QR code, coordinates, payment method and pricing package may
 * be null.
 */
internal suspend fun VehicleRideRepository.vehicleStatus(
    vehicleId: Int,
    qrCode: String?,
    longitude: Double?,
    latitude: Double?,
    paymentMethodId: String?,
    vehiclePricingId: Int?,
) = api.getVehicleStatus(
    vehicleId = vehicleId,
    qrCode = qrCode,
    isEndRide = 0,
    userLng = longitude,
    userLat = latitude,
    paymentMethodId = paymentMethodId,
    vehiclePricingId = vehiclePricingId,
)
