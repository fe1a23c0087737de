package app.cache2

/**
 * The state of a taxi ride, in the order a ride goes through them. [rawValue] is the "status"
 * text of the server's taxi ride; TaxiRide maps it to a constant.
 */
enum class RideStatus(val rawValue: String) {
    RideRequested("RIDE_REQUESTED"),
    RideAccepted("RIDE_ACCEPTED"),
    DriverOnTheWay("DRIVER_ON_THE_WAY"),
    DriverArrived("DRIVER_ARRIVED"),
    DriverStandBy("DRIVER_STAND_BY"),
    RideStarted("RIDE_STARTED"),
    RideEnded("RIDE_ENDED"),
}
