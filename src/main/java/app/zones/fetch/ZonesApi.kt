/*
 * Retrofit interface: a suspending GET to user/zones with fleet_id as query parameter, asking for
 * JSON and returning Zones.
 */
package app.zones.fetch

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import tormevan.rider.data.map.Zones

interface ZonesApi {
    @GET("user/zones")
    @Headers("Accept: application/json")
    suspend fun fetchZones(
        @Query("fleet_id") fleetId: Int
    ): Zones
}
