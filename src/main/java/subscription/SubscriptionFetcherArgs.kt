/*
 * Inputs for a subscription fetch: only fleetId is required, while the coordinates and area may be
 * null.
 */
package subscription

internal data class SubscriptionFetcherArgs(
    val userLongitude: Double?,
    val userLatitude: Double?,
    val areaId: Int?,
    val fleetId: Int,
)
