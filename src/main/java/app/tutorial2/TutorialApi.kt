/*
 * Declares Retrofit suspend GET calls, each sending an Accept: application/json header: the short
 * tutorial by vehicle_id and type, and the main tutorials by flow.
 */
package app.tutorial2

import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.Query as t_2
import tormevan.rider.data.tutorial.ShortTutorial
import tormevan.rider.data.tutorial.Tutorials

interface TutorialApi {

    /**
     * Both relative paths resolve against the Retrofit base URL.
     */
    @f_2(value = "user/tutorial/short")
    @k_2(value = ["Accept: application/json"])
    suspend fun fetchShortTutorial(
        @t_2(value = "vehicle_id")
        vehicleId: Int,
        @t_2(value = "type")
        type: String
    ): ShortTutorial

    @f_2(value = "user/tutorial/main")
    @k_2(value = ["Accept: application/json"])
    suspend fun fetchTutorials(
        @t_2(value = "flow")
        flow: String
    ): Tutorials
}
