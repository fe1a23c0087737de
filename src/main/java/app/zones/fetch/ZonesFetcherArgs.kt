/*
 * Carries a fleet id and language code; FetchZonesAction reads only the fleet id.
 */
package app.zones.fetch

data class ZonesFetcherArgs(
    val userFleetId: Int,
    val appLanguageCode: String
)
