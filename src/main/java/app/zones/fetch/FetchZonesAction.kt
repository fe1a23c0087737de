/*
 * Awaits the supplied suspend lambda for arguments, then requests zones from the API using only
 * their fleet id.
 */
package app.zones.fetch

import tormevan.rider.data.map.Zones

class FetchZonesAction(val onUpdateZoneUseCase: suspend () -> ZonesFetcherArgs, val zonesFetcher : ZonesFetcher) {
    suspend operator fun invoke(): Zones {
        val data = onUpdateZoneUseCase()
        return zonesFetcher.api.fetchZones(data.userFleetId)
    }
}
