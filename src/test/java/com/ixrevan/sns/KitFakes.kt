/*
 * Builders and fakes for the kit's tests. applicant() and docSet() build model objects.
 * FakeCommonService and FakeApplicantDataSource answer from public fields that a test sets, such
 * as config, configFailure or uploadFailure, and record what was asked of them in lists and
 * counters. dataRepository() wires a DynamicDataRepository over the two fakes with settings(). Its
 * scope and dispatcher are Dispatchers.Unconfined, so the repository's coroutines start on the
 * calling thread and stay there until their first suspension, and a test can read the fakes'
 * records right after calling the repository.
 */
package com.ixrevan.sns

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantDetailsModel
import com.ixrevan.sns.core.data.model.CachedDataModel
import com.ixrevan.sns.core.data.model.CountryItem
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.DocumentsModel
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.model.remote.Metavalue
import com.ixrevan.sns.core.data.model.remote.UploadedDocument
import com.ixrevan.sns.core.data.model.remote.response.ApplicantListResponse
import com.ixrevan.sns.core.data.source.applicant.ApplicantDataSource
import com.ixrevan.sns.core.data.source.applicant.remote.CodeVerificationResponse
import com.ixrevan.sns.core.data.source.applicant.remote.ConfirmationData
import com.ixrevan.sns.core.data.source.applicant.remote.EntrySetView
import com.ixrevan.sns.core.data.source.applicant.remote.FormStateRecord
import com.ixrevan.sns.core.data.source.applicant.remote.FormSubmitResponse
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import com.ixrevan.sns.core.data.source.applicant.remote.ScheduleDefaults
import com.ixrevan.sns.core.data.source.applicant.remote.StatusResponse
import com.ixrevan.sns.core.data.source.common.CommonService
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicDataRepository
import com.ixrevan.sns.core.data.source.settings.SessionSettingsRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** An applicant asked for the given document sets, in the given review status. */
internal fun applicant(status: String? = "init", vararg docSets: Applicant.DocSet, comment: String? = null) = Applicant(
    id = "applicant-1",
    review = Applicant.Review(levelName = "basic", reviewStatus = status, moderationComment = comment),
    requiredIdDocs = Applicant.RequiredIdDocs(docSets.toList()),
    info = Applicant.Info(email = "rider@example.com", country = "DEU"),
)

/**
 * submitted comes before the vararg, so any types must be given after it, as in docSet("X", false,
 * "A", "B"), which gives a DocSet with types [A, B] that is not yet submitted.
 */
internal fun docSet(type: String, submitted: Boolean = false, vararg types: String) =
    Applicant.DocSet(DocumentType(type), types.toList(), submitted)

/** The server of the kit, answering from what the test sets. */
internal class FakeCommonService : CommonService {
    // sendAgreement replaces this with a copy that holds the agreement, so later loads return the
    // applicant with the agreement.
    var applicant: Applicant = applicant()
    var translations: Map<String, Any> = emptyMap()
    var documentKeys = listOf<String>()
    var countryKeys = listOf<String>()
    var strings = DataRepository.DynamicDataState()
    var config = CachedDataModel()
    // When set, getConfig throws it. The attempt is counted first, so configLoads includes failed
    // loads.
    var configFailure: Exception? = null
    // Records each applicantId passed to loadApplicant, in order. The answer is always the current
    // applicant in a one-element list.
    val loadedApplicantIds = mutableListOf<String>()
    var configLoads = 0

    override suspend fun loadApplicant(applicantId: String): ApplicantListResponse {
        loadedApplicantIds += applicantId
        return ApplicantListResponse(listOf(applicant))
    }

    override suspend fun loadTranslations(language: String): Map<String, Any> = translations
    override suspend fun loadDocumentList(): List<String> = documentKeys
    override suspend fun loadCountryList(): List<String> = countryKeys
    override suspend fun fetchFeatureFlags(key: String): Map<String, CommonService.RemoteFlag> = emptyMap()
    override suspend fun getCountries(): List<CountryItem> = emptyList()
    // Built from the types of the current applicant's documents, so the answer changes when the
    // applicant is replaced.
    override suspend fun getDocuments(): DocumentsModel = DocumentsModel(applicant.documents.map { it.type })

    override suspend fun getConfig(reload: Boolean): CachedDataModel {
        configLoads++
        configFailure?.let { throw it }
        return config
    }

    override suspend fun getStrings(): DataRepository.DynamicDataState = strings
    override suspend fun getFeatureFlags(): DataRepository.FeatureFlags = DataRepository.FeatureFlags()

    override suspend fun sendAgreement(applicantId: String, agreement: ApplicantDetailsModel): ApplicantListResponse {
        applicant = applicant.copy(agreement = agreement)
        return ApplicantListResponse(listOf(applicant))
    }
}

/** The applicant side of the server: uploads, codes and pushed messages. */
internal class FakeApplicantDataSource(var applicant: Applicant = applicant()) : ApplicantDataSource {
    /**
     * A MutableSharedFlow built with no replay and no buffer: an emit without collectors is
     * dropped, and with collectors it suspends until they have received it.
     */
    val messages = MutableSharedFlow<SNSMessage.ServerMessage>()
    /**
     * Each uploaded file with its identity type, in the order of the calls.
     */
    val uploads = mutableListOf<Pair<File, String?>>()
    var uploadFailure: Exception? = null
    var sentCode: String? = null
    var codeRequests = 0

    override suspend fun getApplicant(applicantId: String): Applicant = applicant
    override suspend fun getCurrentApplicant(): Applicant = applicant
    override fun applicantState(accessToken: String): Flow<SNSMessage.ServerMessage> = messages

    override suspend fun uploadFile(
        applicantId: String,
        country: String,
        file: File,
        identityType: String?,
        side: IdentitySide?,
        headers: Map<String, String>,
        idDocSetType: DocumentType?,
    ): UploadedDocument? {
        // The failure is thrown before anything is recorded, so a failed upload leaves uploads
        // unchanged.
        uploadFailure?.let { throw it }
        // The number is the count after adding, so the first upload gets image-1 and the second
        // image-2. The lock keeps the add and the count together when uploads run at the same
        // time.
        val number = synchronized(uploads) {
            uploads += file to identityType
            uploads.size
        }
        return UploadedDocument(imageId = "image-$number", idDocType = identityType, country = country)
    }

    override suspend fun requestCode(applicantId: String, requestCode: ScheduleDefaults): CodeVerificationResponse {
        codeRequests++
        sentCode = "123456"
        // The identifier the code was requested for becomes the applicant's email. If info is
        // null, it stays null.
        applicant = applicant.copy(info = applicant.info?.copy(email = requestCode.identifier))
        return CodeVerificationResponse(id = "verification-1")
    }

    override suspend fun confirmCode(applicantId: String, verificationId: String, code: String): CodeVerificationResponse =
        CodeVerificationResponse(verificationId, if (code == sentCode) CodeVerificationResponse.STATUS_VERIFIED else "rejected")

    /**
     * Methods the tests do not use throw, so an unexpected call fails the test instead of
     * returning made-up data.
     */
    override suspend fun getApplicantAddress(applicantId: String): Map<String, Any?>? = unused()
    override suspend fun getQuestionnaire(questionnaireId: String): QuestionnaireResponse = unused()
    override suspend fun resetImage(applicantId: String, imageId: Int) = unused()
    override suspend fun setPending(applicantId: String): Boolean = unused()
    override suspend fun setFields(applicantId: String, fields: Map<String, Any>, unsetFields: List<String>?): Applicant.Info = unused()
    override suspend fun setCustomFields(
        applicantId: String,
        email: String?,
        phone: String?,
        customFields: List<Metavalue>,
        unsetFields: List<String>?,
    ): Applicant = unused()
    override suspend fun submitIdDocument(applicantId: String, imageId: String, country: String, idDocType: String, data: List<String>): StatusResponse = unused()
    override suspend fun submitQuestionnaire(questionnaire: FormStateRecord): QuestionnaireResponse = unused()
    override suspend fun uploadRawData(applicantId: String, data: ByteArray): Map<String, Any>? = unused()
    override suspend fun submitForm(applicantId: String, data: EntrySetView): FormSubmitResponse = unused()
    override suspend fun submitConfirmation(applicantId: String, confirmationId: String, data: ConfirmationData): FormSubmitResponse = unused()

    private fun unused(): Nothing = throw UnsupportedOperationException("not used by these tests")
}

/**
 * Uses the same token and applicant id as the token provider in dataRepository and the fakes'
 * applicant.
 */
internal fun settings() = SessionSettingsRepository(baseUrl = "http://localhost/", token = "token-1", applicantId = "applicant-1")

/** The session's data repository over the fakes; everything runs on the calling thread. */
internal fun dataRepository(
    commonService: FakeCommonService,
    dataSource: FakeApplicantDataSource,
) = DynamicDataRepository(
    settingsRepository = settings(),
    applicantDataSource = dataSource,
    commonService = commonService,
    scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined),
    dispatcher = Dispatchers.Unconfined,
    tokenProvider = { "token-1" },
    urlProvider = { "http://localhost/" },
)
