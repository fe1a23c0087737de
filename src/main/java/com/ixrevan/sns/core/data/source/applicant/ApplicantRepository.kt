package com.ixrevan.sns.core.data.source.applicant

import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.remote.UploadedDocument
import com.ixrevan.sns.core.data.source.applicant.remote.ApplicantResponse
import com.ixrevan.sns.core.data.source.applicant.remote.ScheduleDefaults
import com.ixrevan.sns.core.data.source.settings.SettingsRepository
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The applicant calls of the verification screens.
 */
internal interface ApplicantRepository {

    /**
     * Asks the server at [baseUrl] to send a code to the identifier of [scheduleDefaults]; answers
     * with the applicant as it then is.
     */
    suspend fun requestCode(baseUrl: String, scheduleDefaults: ScheduleDefaults): ApplicantResponse

    /** Checks the code sent to [identifier]; a wrong code fails. */
    suspend fun confirmCode(identifier: String, code: String): ApplicantResponse

    /**
     * Uploads one file of a document. [fileName] is the document type the server files it
     * under, such as "PASSPORT".
     */
    suspend fun uploadDocument(
        applicantId: String,
        country: String?,
        file: File,
        fileName: String,
        side: IdentitySide? = null,
        documentType: DocumentType? = null,
        headers: Map<String, String> = emptyMap(),
    ): UploadedDocument
}

internal class ApplicantRepositoryImpl(
    private val settingsRepository: SettingsRepository,
    private val dataSourceFor: (baseUrl: String) -> ApplicantDataSource,
) : ApplicantRepository {

    /** Verification ids of the codes requested, by identifier. */
    private val pendingCodes = ConcurrentHashMap<String, String>()

    /** Base URLs of the servers that issued the codes requested, by identifier. */
    private val pendingBaseUrls = ConcurrentHashMap<String, String>()

    private val dataSource: ApplicantDataSource
        get() = dataSourceFor(settingsRepository.getBaseUrl())

    override suspend fun requestCode(baseUrl: String, scheduleDefaults: ScheduleDefaults): ApplicantResponse {
        val source = dataSourceFor(baseUrl)
        val applicantId = settingsRepository.applicantId
        val verification = source.requestCode(applicantId, scheduleDefaults)
        pendingCodes[scheduleDefaults.identifier] = verification.id
        pendingBaseUrls[scheduleDefaults.identifier] = baseUrl
        return source.getApplicant(applicantId)
    }

    override suspend fun confirmCode(identifier: String, code: String): ApplicantResponse {
        val verificationId = pendingCodes[identifier]
            ?: throw IllegalStateException("No code was requested for this identifier")
        val applicantId = settingsRepository.applicantId
        val source = dataSourceFor(pendingBaseUrls[identifier] ?: settingsRepository.getBaseUrl())
        val result = source.confirmCode(applicantId, verificationId, code)
        if (!result.isVerified) {
            throw SNSException.Api(code = HTTP_BAD_REQUEST, errorCode = ERROR_WRONG_CODE, description = "The code is not valid")
        }
        pendingCodes.remove(identifier)
        pendingBaseUrls.remove(identifier)
        return source.getApplicant(applicantId)
    }

    override suspend fun uploadDocument(
        applicantId: String,
        country: String?,
        file: File,
        fileName: String,
        side: IdentitySide?,
        documentType: DocumentType?,
        headers: Map<String, String>,
    ): UploadedDocument =
        dataSource.uploadFile(applicantId, country.orEmpty(), file, fileName, side, headers, documentType)
            ?: throw SNSException.Unknown(IllegalStateException("Upload of ${file.name} returned no document"))

    private companion object {
        const val HTTP_BAD_REQUEST = 400
        const val ERROR_WRONG_CODE = 1003
    }
}
