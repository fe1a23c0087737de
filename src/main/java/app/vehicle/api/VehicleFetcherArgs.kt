/*
 * Location, timestamp and fleet that FetchVehiclesJob passes to fetchVehicles.
 */
package app.vehicle.api

public data class VehicleFetcherArgs(
    val userLongitude: Double?,
    val userLatitude: Double?,
    val userLocationTimestamp: Int,
    val userFleetId: Int,
    val appLanguageCode: String,
)
