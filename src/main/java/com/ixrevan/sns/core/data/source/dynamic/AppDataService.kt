/*
 * Retrofit endpoints for the app's settings and its texts, each wrapped in a PayloadResponse
 * envelope.
 */
package com.ixrevan.sns.core.data.source.dynamic

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AppDataService {
    @GET("app/config")
    suspend fun getAppConfig(): PayloadResponse<ConfigurationData>

    /**
     * The lang fills the path; appId is sent as a query parameter.
     */
    @GET("app/localizations/{lang}")
    suspend fun getLocalizations(
        @Path("lang") lang: String,
        @Query("appId") appId: String,
    ): PayloadResponse<Map<String, String>>
}
