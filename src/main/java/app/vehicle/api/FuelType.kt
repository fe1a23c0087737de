package app.vehicle.api

/**
 * What a vehicle runs on, as the server's "fuel_type" names it. The app's Moshi reads an unknown
 * name as [ELECTRIC].
 */
enum class FuelType {
    ELECTRIC,
    GASOLINE,
    NONE,
}
