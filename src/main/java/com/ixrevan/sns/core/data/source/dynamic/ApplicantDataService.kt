/*
 * Retrofit endpoints for the session applicant's data, documents and linked identities. None takes
 * an id, and each answer comes in a PayloadResponse envelope to unwrap.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.sns.core.data.model.ApplicantData
import retrofit2.http.GET

internal interface ApplicantDataService {
    @GET("applicant/data")
    suspend fun getApplicantData(): PayloadResponse<ApplicantData>

    @GET("applicant/documents")
    suspend fun getDocuments(): PayloadResponse<DocumentsData>

    @GET("applicant/identities")
    suspend fun getLinkedIdentities(): PayloadResponse<ApplicantIdentity.Page>
}
