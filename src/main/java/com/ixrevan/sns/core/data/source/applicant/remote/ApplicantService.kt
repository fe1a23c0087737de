/*
 * Retrofit declaration of the applicant endpoints; the paths are relative, so the same interface
 * serves whatever base URL its Retrofit instance was built with. Calls that return a decoded body
 * throw Retrofit's HttpException on a non-2xx status, while uploadFile returns the Response so its
 * caller can check the status and error body itself. Nullable query parameters such as unsetKeys
 * and idDocSetType are left out of the URL when null.
 */
package com.ixrevan.sns.core.data.source.applicant.remote

import com.ixrevan.sns.core.data.model.remote.CustomFieldsRequest
import com.ixrevan.sns.core.data.model.remote.IdDocDataRequest
import com.ixrevan.sns.core.data.model.remote.UploadedDocument
import com.ixrevan.sns.core.data.model.remote.response.ApplicantListResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Server calls about the applicant.
 */
internal interface ApplicantService {

    /**
     * Answers with the single applicant record, not a list.
     */
    @GET("applicants/{applicantId}/one")
    suspend fun getApplicant(@Path("applicantId") applicantId: String): ApplicantResponse

    /** The applicant the session's token belongs to. */
    @GET("applicants/me")
    suspend fun getCurrentApplicant(): ApplicantResponse

    /**
     * The answer is decoded as an applicant record.
     */
    @GET("applicants/{applicantId}/address")
    suspend fun getApplicantAddress(@Path("applicantId") applicantId: String): ApplicantResponse

    @GET("questionnaires/{questionnaireId}")
    suspend fun getQuestionnaire(@Path("questionnaireId") questionnaireId: String): QuestionnaireResponse

    /**
     * The content part has no name in its annotation, so it must be a MultipartBody.Part carrying
     * its own form name and file name; the metadata goes as a separate part named "metadata".
     */
    @Multipart
    @POST("applicants/{applicantId}/images")
    suspend fun uploadFile(
        @Path("applicantId") applicantId: String,
        @Part content: MultipartBody.Part,
        @Part("metadata") idDocMeta: RequestBody,
        @HeaderMap headers: Map<String, String>,
        @Query("idDocSetType") idDocSetType: String?,
    ): Response<UploadedDocument>

    /**
     * Returns nothing, so success is the absence of an exception; the image id is an Int here,
     * unlike the String imageId of UploadedDocument.
     */
    @DELETE("applicants/{applicantId}/images/{imageId}")
    suspend fun deleteImage(@Path("applicantId") applicantId: String, @Path("imageId") imageId: Int)

    /**
     * PendingResponse.ok is 1 on success; the raw body is returned as it is.
     */
    @POST("applicants/{applicantId}/status/pending")
    suspend fun setPending(@Path("applicantId") applicantId: String): PendingResponse

    /**
     * The body is a ready-made RequestBody, so the caller forms its JSON; unsetKeys is a single
     * string, so the keys to clear must be joined by the caller. The answer is a list, to be
     * unwrapped with toApplicant or toApplicantInfo.
     */
    @PATCH("applicants/{applicantId}/info")
    suspend fun setFields(
        @Path("applicantId") applicantId: String,
        @Body fields: RequestBody,
        @Query("unsetKeys") unsetFields: String?,
    ): ApplicantListResponse

    /**
     * No applicant id in the path; it travels inside CustomFieldsRequest.
     */
    @POST("applicants/customFields")
    suspend fun setCustomFields(
        @Body request: CustomFieldsRequest,
        @Query("unsetKeys") unsetFields: String?,
    ): ApplicantListResponse

    /**
     * The id of the answer is the verificationId that confirmCode needs.
     */
    @POST("applicants/{applicantId}/codes")
    suspend fun requestCode(
        @Path("applicantId") applicantId: String,
        @Body request: ScheduleDefaults,
    ): CodeVerificationResponse

    /**
     * The code goes as a query parameter; the status of the answer tells whether it matched.
     */
    @POST("applicants/{applicantId}/codes/{verificationId}")
    suspend fun confirmCode(
        @Path("applicantId") applicantId: String,
        @Path("verificationId") verificationId: String,
        @Query("code") code: String,
    ): CodeVerificationResponse

    /**
     * Typed-in data for an image already uploaded, linked by imageId.
     */
    @POST("applicants/{applicantId}/idDocs")
    suspend fun submitIdDocument(
        @Path("applicantId") applicantId: String,
        @Body request: IdDocDataRequest,
    ): StatusResponse

    /**
     * The questionnaire id travels inside the body.
     */
    @POST("questionnaires")
    suspend fun submitQuestionnaire(@Body questionnaire: FormStateRecord): QuestionnaireResponse

    /**
     * The caller wraps the raw bytes in a RequestBody; the answer is an untyped map, or null.
     */
    @POST("applicants/{applicantId}/rawData")
    suspend fun uploadRawData(
        @Path("applicantId") applicantId: String,
        @Body data: RequestBody,
    ): Map<String, Any>?

    @POST("applicants/{applicantId}/forms")
    suspend fun submitForm(
        @Path("applicantId") applicantId: String,
        @Body data: EntrySetView,
    ): FormSubmitResponse

    /**
     * Both ids go in the path; field errors come back in the errors map of the response.
     */
    @POST("applicants/{applicantId}/confirmations/{confirmationId}")
    suspend fun submitConfirmation(
        @Path("applicantId") applicantId: String,
        @Path("confirmationId") confirmationId: String,
        @Body data: ConfirmationData,
    ): FormSubmitResponse
}
