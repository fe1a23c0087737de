/*
 * Retrofit endpoints for ride history: a JSON list page and a JSON single item, both taking a
 * nullable flow query that Retrofit omits when null, plus a streamed file download.
 */
package app.rides.history

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.ResponseBody
import tormevan.rider.data.ridehistory.RideHistory
import tormevan.rider.data.ridehistory.RideHistoryListResponse

interface RideHistoryApi {

  @GET("user/history")
  @Headers("Accept: application/json")
  suspend fun fetchHistoryPage(
    @Query("page") page: Int,
    @Query("flow") controlFlow: String?): RideHistoryListResponse

  @GET("user/history/item")
  @Headers("Accept: application/json")
  suspend fun fetchHistoryItem(
    @Query("history_id")
    itemId: Int,
    @Query("flow")
    controlFlow: String?): RideHistory

  @GET
  @Streaming
  suspend fun fetchFile(@Url fileUrl: String): ResponseBody
}
