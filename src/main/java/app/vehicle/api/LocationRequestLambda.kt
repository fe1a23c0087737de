package app.vehicle.api

/**
 * Null coordinates are forwarded as they are; paging is caller-chosen.
 */
private suspend operator fun VehicleRideRepository.invoke(
    latitude: Double?,
    longitude: Double?,
    page: Int,
    pageSize: Int,
) = api.endRideRequest(
    latitude = latitude,
    longitude = longitude,
    endRidePage = page,
    pageSize = pageSize,
)
