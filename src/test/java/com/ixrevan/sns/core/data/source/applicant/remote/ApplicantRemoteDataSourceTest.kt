/*
 * Tests ApplicantRemoteDataSource against an in-memory ApplicantService that answers with preset
 * responses and records the upload metadata and setFields bodies it receives. Uploads go through
 * the upload helper, and sentMetadata reads the metadata of the last call back as a flat map.
 * Other tests check how a header overrides the uploaded image id, which pending answers count as
 * success, and how fields are encoded.
 */
package com.ixrevan.sns.core.data.source.applicant.remote

import android.app.Application
import com.ixrevan.sns.applicant
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.remote.CustomFieldsRequest
import com.ixrevan.sns.core.data.model.remote.IdDocDataRequest
import com.ixrevan.sns.core.data.model.remote.UploadedDocument
import com.ixrevan.sns.core.data.model.remote.response.ApplicantListResponse
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.Headers.Companion.headersOf
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplicantRemoteDataSourceTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Only uploadFile, setPending and setFields are implemented; every other call throws, so a
     * test that reaches one fails at once.
     */
    private class Service : ApplicantService {
        var uploadAnswer: Response<UploadedDocument> = Response.success(UploadedDocument(imageId = "from-body"))
        // The ok value that setPending answers with; a test sets it to 2 or null to make the call
        // fail.
        var pendingOk: Int? = 1
        val metadata = mutableListOf<String>()
        val setFieldsCalls = mutableListOf<Pair<String, String?>>()

        override suspend fun uploadFile(
            applicantId: String,
            content: MultipartBody.Part,
            idDocMeta: RequestBody,
            headers: Map<String, String>,
            idDocSetType: String?,
        ): Response<UploadedDocument> {
            // Keeps the multipart metadata part as text so that sentMetadata can parse the latest
            // one.
            metadata += idDocMeta.text()
            return uploadAnswer
        }

        override suspend fun setPending(applicantId: String) = PendingResponse(pendingOk)

        override suspend fun setFields(applicantId: String, fields: RequestBody, unsetFields: String?): ApplicantListResponse {
            setFieldsCalls += fields.text() to unsetFields
            return ApplicantListResponse(listOf(applicant()))
        }

        override suspend fun getApplicant(applicantId: String) = unused()
        override suspend fun getCurrentApplicant() = unused()
        override suspend fun getApplicantAddress(applicantId: String) = unused()
        override suspend fun getQuestionnaire(questionnaireId: String) = unused()
        override suspend fun deleteImage(applicantId: String, imageId: Int) = unused()
        override suspend fun setCustomFields(request: CustomFieldsRequest, unsetFields: String?) = unused()
        override suspend fun requestCode(applicantId: String, request: ScheduleDefaults) = unused()
        override suspend fun confirmCode(applicantId: String, verificationId: String, code: String) = unused()
        override suspend fun submitIdDocument(applicantId: String, request: IdDocDataRequest) = unused()
        override suspend fun submitQuestionnaire(questionnaire: FormStateRecord) = unused()
        override suspend fun uploadRawData(applicantId: String, data: RequestBody) = unused()
        override suspend fun submitForm(applicantId: String, data: EntrySetView) = unused()
        override suspend fun submitConfirmation(applicantId: String, confirmationId: String, data: ConfirmationData) = unused()

        private fun unused(): Nothing = throw UnsupportedOperationException("not used by these tests")
    }

    private val service = Service()
    private val source = ApplicantRemoteDataSource(service, OkHttpClient(), "http://localhost/")

    /**
     * Each call uploads a new empty file as an IDENTITY document for applicant-1 in DEU, with no
     * extra headers.
     */
    private fun upload(identityType: String?, side: IdentitySide? = null) = runBlocking {
        source.uploadFile("applicant-1", "DEU", folder.newFile(), identityType, side, emptyMap(), DocumentType("IDENTITY"))
    }

    /**
     * toString keeps the quotes around string values, so they are trimmed to compare plain
     * strings.
     */
    private fun sentMetadata() = Json.parseToJsonElement(service.metadata.last()).jsonObject.mapValues { it.value.toString().trim('"') }

    @Test
    fun otherOrMissingDocumentTypesAreSentAsAttachments() {
        upload("other")
        // A lowercase other and a null type both become FILE_ATTACHMENT, and no idDocSubType is
        // sent without a side.
        assertEquals(mapOf("country" to "DEU", "idDocType" to "FILE_ATTACHMENT"), sentMetadata())

        upload(null)
        assertEquals("FILE_ATTACHMENT", sentMetadata()["idDocType"])

        upload("PASSPORT", IdentitySide.Back)
        // IdentitySide.Back is sent as idDocSubType BACK_SIDE alongside the given type.
        assertEquals(mapOf("country" to "DEU", "idDocType" to "PASSPORT", "idDocSubType" to "BACK_SIDE"), sentMetadata())
    }

    @Test
    fun imageIdOfTheHeaderWinsOverTheBody() {
        assertEquals("from-body", upload("PASSPORT")?.imageId)

        service.uploadAnswer = Response.success(UploadedDocument(imageId = "from-body"), headersOf("X-Image-Id", "from-header"))
        // When the X-Image-Id header is present, its value replaces the imageId from the body.
        assertEquals("from-header", upload("PASSPORT")?.imageId)

        service.uploadAnswer = Response.success(null, headersOf("X-Image-Id", "from-header"))
        // Without a body the result is null, even though the header carries an id.
        assertNull(upload("PASSPORT"))
    }

    @Test
    fun pendingNeedsOkOfExactlyOne() {
        assertTrue(runBlocking { source.setPending("applicant-1") })
        // Only an ok of 1 counts as success; 2 and null both give false.
        service.pendingOk = 2
        assertFalse(runBlocking { source.setPending("applicant-1") })
        service.pendingOk = null
        assertFalse(runBlocking { source.setPending("applicant-1") })
    }

    @Test
    fun fieldsAreSentAsOneJsonObject() {
        runBlocking {
            source.setFields("applicant-1", mapOf("firstName" to "Ada", "children" to 2, "tags" to listOf("a", "b")), listOf("dob", "phone"))
        }

        val (body, unset) = service.setFieldsCalls.single()
        // Keys keep their insertion order, and each value keeps its JSON kind: string, number or
        // array.
        assertEquals("""{"firstName":"Ada","children":2,"tags":["a","b"]}""", body)
        // Names to unset are joined by commas, with no spaces.
        assertEquals("dob,phone", unset)
    }
}

/**
 * Writes the body into an okio Buffer and reads it back as UTF-8, so that bodies sent to the
 * service can be compared as strings.
 */
private fun RequestBody.text(): String = Buffer().also { writeTo(it) }.readUtf8()
