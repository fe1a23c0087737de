/*
 * Implements the applicant data source on top of a remote service interface, an OkHttp client and
 * a base URL. Most calls pass straight through to the service, with small reshaping of results:
 * only the first address is kept, the numeric ok flag becomes a Boolean, and lists of fields to
 * unset are joined with commas. File upload sends a multipart content part plus a JSON metadata
 * part, and takes the image id from the X-Image-Id response header when there is one. Applicant
 * state is a websocket stream of text frames, each parsed into a server message with the shared
 * Json instance as it is collected.
 */
package com.ixrevan.sns.core.data.source.applicant.remote

import com.ixrevan.log.DebugLogger
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.common.WebSocketHelper
import com.ixrevan.sns.core.common.createJson
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.model.remote.CustomFieldsRequest
import com.ixrevan.sns.core.data.model.remote.IdDocDataRequest
import com.ixrevan.sns.core.data.model.remote.Metavalue
import com.ixrevan.sns.core.data.model.remote.UploadedDocument
import com.ixrevan.sns.core.data.model.remote.response.toApplicant
import com.ixrevan.sns.core.data.model.remote.response.toApplicantInfo
import com.ixrevan.sns.core.data.source.applicant.ApplicantDataSource
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class ApplicantRemoteDataSource(
    private val service: ApplicantService,
    private val httpClient: OkHttpClient,
    private val baseUrl: String
) : ApplicantDataSource {

    /**
     * Cold wrapper over the raw websocket flow: nothing is parsed until collect is called, and
     * each call to collect starts a new collection of the underlying flow.
     */
    private class ApplicantStateFlow(
        private val flow: Flow<String>,
        private val source: ApplicantRemoteDataSource
    ) : Flow<SNSMessage.ServerMessage> {

        private class ApplicantStateCollector(
            private val collector: FlowCollector<SNSMessage.ServerMessage>,
            private val source: ApplicantRemoteDataSource
        ) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Frames are parsed with the outer instance's json, so websocket parsing and
                // setFields encoding share one configuration.
                collector.emit(SNSMessage.ServerMessage.parse(source.json, value))
            }
        }

        override suspend fun collect(collector: FlowCollector<SNSMessage.ServerMessage>) {
            flow.collect(ApplicantStateCollector(collector, source))
        }
    }

    private val json: Json = createJson()

    override suspend fun getApplicant(applicantId: String): ApplicantResponse = service.getApplicant(applicantId)

    override suspend fun getCurrentApplicant(): Applicant = service.getCurrentApplicant()

    /**
     * Returns null when info or addresses is null or the list is empty; any address after the
     * first is dropped.
     */
    override suspend fun getApplicantAddress(applicantId: String): Map<String, Any?>? = service
        .getApplicantAddress(applicantId)
        .info
        ?.addresses
        ?.firstOrNull()

    override suspend fun getQuestionnaire(questionnaireId: String): QuestionnaireResponse =
        service.getQuestionnaire(questionnaireId)

    override suspend fun uploadFile(
        applicantId: String,
        country: String,
        file: File,
        identityType: String?,
        side: IdentitySide?,
        headers: Map<String, String>,
        idDocSetType: DocumentType?
    ): UploadedDocument? {
        val mediaType = "multipart/form-data"
        val body = MultipartBody.Part
            .createFormData(
                "content",
                file.name,
                file.asRequestBody("$mediaType".toMediaTypeOrNull())
            )

        // The check ignores case and falls back to FILE_ATTACHMENT, e.g. null, "OTHER" or "other"
        // become "FILE_ATTACHMENT", while "PASSPORT" is kept.
        val idType = identityType.takeIf { it != null && !"OTHER".equals(identityType, true) } ?: "FILE_ATTACHMENT"
        val idDocMeta = JSONObject()
            .apply {
                put("country", country)
                put("idDocType", idType)
                // The idDocSubType key is added only when both side and its value are non-null;
                // otherwise the key is left out of the metadata.
                side?.value?.let {
                    put("idDocSubType", it)
                }
            }
        // The metadata travels as its own part, labelled with the same multipart/form-data media
        // type string as the file.
        val idDocMetaBody = idDocMeta.toString().toRequestBody(mediaType.toMediaTypeOrNull())

        DebugLogger.log(
            logTag,
            "ApplicantRemoteDataSource.uploadFile: meta=$idDocMeta, fileName=${file.name}"
        )

        // A null idDocSetType is passed on as null.
        val response = service.uploadFile(
            applicantId = applicantId,
            content = body,
            idDocMeta = idDocMetaBody,
            headers = headers,
            idDocSetType = idDocSetType?.value
        )

        // Prefer the image id from the response header when it is present
        return response
            .headers()
            .get("X-Image-Id")?.let { imageId ->
                response.body()?.copy(imageId = imageId)
            } ?: response.body()
    }

    override suspend fun resetImage(applicantId: String, imageId: Int) {
        service.deleteImage(applicantId, imageId)
    }

    /**
     * Example: ok of 1 gives true; ok of 0 gives false, and so does a null ok, because
     * null?.toInt() is null and null == 1 is false.
     */
    override suspend fun setPending(applicantId: String): Boolean = service
        .setPending(applicantId)
        .ok
        ?.toInt() == 1

    /**
     * The path is appended directly to baseUrl, so baseUrl needs a trailing slash; the token is
     * inserted as is, without URL encoding.
     */
    override fun applicantState(accessToken: String): Flow<SNSMessage.ServerMessage> = ApplicantStateFlow(
        WebSocketHelper.listen(httpClient, "${baseUrl}ws/iframe?token=$accessToken"), this
    )

    override suspend fun setFields(
        applicantId: String,
        fields: Map<String, Any>,
        unsetFields: List<String>?
    ): Applicant.Info {
        // The serializer comes from the shared Json's serializers module, so how the map's Any
        // values are encoded depends on that instance's configuration.
        val type = json.serializersModule.serializer<Map<String, Any>>()
        val request = json.encodeToString(type, fields).also {
            DebugLogger.log(logTag, "setFields: $it")
        }
        // unsetFields is joined with commas, so ["a", "b"] is sent as "a,b", an empty list as "",
        // and null stays null.
        return service
            .setFields(
                applicantId,
                request.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
                unsetFields?.joinToString(",")
            ).toApplicantInfo()
    }

    /**
     * The fields to unset are joined in the same way as in setFields, with commas, and null stays
     * null.
     */
    override suspend fun setCustomFields(
        applicantId: String,
        email: String?,
        phone: String?,
        customFields: List<Metavalue>,
        unsetFields: List<String>?
    ): Applicant = service
        .setCustomFields(CustomFieldsRequest(applicantId, email, phone, customFields), unsetFields?.joinToString(","))
        .toApplicant()

    override suspend fun requestCode(applicantId: String, requestCode: ScheduleDefaults): CodeVerificationResponse =
        service.requestCode(applicantId, requestCode)

    override suspend fun confirmCode(applicantId: String, verificationId: String, code: String): CodeVerificationResponse =
        service.confirmCode(applicantId, verificationId, code)

    override suspend fun submitIdDocument(
        applicantId: String,
        imageId: String,
        country: String,
        idDocType: String,
        data: List<String>
    ): StatusResponse {
        val requestBody = IdDocDataRequest(imageId, country, idDocType, data)
        return service.submitIdDocument(applicantId, requestBody)
    }

    override suspend fun submitQuestionnaire(questionnaire: FormStateRecord): QuestionnaireResponse =
        service.submitQuestionnaire(questionnaire)

    /**
     * The bytes are sent unchanged as an application/json body; this method does not check that
     * they are valid JSON.
     */
    override suspend fun uploadRawData(applicantId: String, data: ByteArray): Map<String, Any>? =
        service.uploadRawData(applicantId, data.toRequestBody("application/json".toMediaTypeOrNull()))

    override suspend fun submitForm(applicantId: String, data: EntrySetView): FormSubmitResponse =
        service.submitForm(applicantId, data)

    override suspend fun submitConfirmation(
        applicantId: String,
        confirmationId: String,
        data: ConfirmationData
    ): FormSubmitResponse =
        service.submitConfirmation(applicantId, confirmationId, data)
}
