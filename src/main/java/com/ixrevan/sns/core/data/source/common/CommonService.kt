/*
 * Declares the kit's shared HTTP endpoints for Retrofit. Each suspend method becomes one request
 * on its path, relative to the base URL of the Retrofit instance that builds the service. The
 * converter decodes the answer into the return type. A non-success HTTP status throws instead of
 * returning. The calls share no state and need no order.
 */
package com.ixrevan.sns.core.data.source.common

import com.ixrevan.sns.core.data.model.ApplicantDetailsModel
import com.ixrevan.sns.core.data.model.CachedDataModel
import com.ixrevan.sns.core.data.model.CountryItem
import com.ixrevan.sns.core.data.model.DocumentsModel
import com.ixrevan.sns.core.data.model.remote.response.ApplicantListResponse
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Server calls shared by all screens of the kit.
 */
interface CommonService {

    /**
     * The applicantId is put into the path, URL-encoded by Retrofit.
     */
    @GET("applicants/{applicantId}")
    suspend fun loadApplicant(@Path("applicantId") applicantId: String): ApplicantListResponse

    /** Texts by key; values that are not plain text (lists, objects) are kept as they come. */
    @GET("translations/{lang}")
    suspend fun loadTranslations(@Path("lang") language: String): Map<String, Any>

    @GET("documents/keys")
    suspend fun loadDocumentList(): List<String>

    @GET("countries/keys")
    suspend fun loadCountryList(): List<String>

    @GET("flags")
    suspend fun fetchFeatureFlags(@Query("key") key: String): Map<String, RemoteFlag>

    @GET("countries")
    suspend fun getCountries(): List<CountryItem>

    @GET("documents")
    suspend fun getDocuments(): DocumentsModel

    /**
     * The reload flag is sent as the query parameter fresh, so true becomes fresh=true and false
     * becomes fresh=false.
     */
    @GET("config")
    suspend fun getConfig(@Query("fresh") reload: Boolean): CachedDataModel

    @GET("strings")
    suspend fun getStrings(): DataRepository.DynamicDataState

    @GET("features")
    suspend fun getFeatureFlags(): DataRepository.FeatureFlags

    /**
     * The applicantId fills the path, and the converter serializes the agreement as the request
     * body.
     */
    @POST("applicants/{applicantId}/agreement")
    suspend fun sendAgreement(
        @Path("applicantId") applicantId: String,
        @Body agreement: ApplicantDetailsModel,
    ): ApplicantListResponse

    /**
     * Fields missing from the answer take the defaults: disabled, with no value.
     */
    @Serializable
    data class RemoteFlag(val enabled: Boolean = false, val value: String? = null)
}
