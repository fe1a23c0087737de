/*
 * Uploads one video-selfie file for the applicant and wraps the single result in a list. The
 * spoken phrase is sent as a request header. The base class drives the call, and the secondary
 * constructor only takes the repositories from a service locator.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.common.MapConverter
import java.io.File

internal class UploadDocumentVideoSelfieUseCase(
    commonRepository: com.ixrevan.sns.core.data.source.common.CommonRepository,
    applicantRepository: com.ixrevan.sns.core.data.source.applicant.ApplicantRepository,
    settingsRepository: com.ixrevan.sns.core.data.source.settings.SettingsRepository,
    dataRepository: com.ixrevan.sns.core.data.source.dynamic.DataRepository
) : DocumentUploadUseCase<UploadDocumentVideoSelfieUseCase.VideoSelfieParams>(commonRepository, applicantRepository, settingsRepository, dataRepository) {

    constructor(serviceLocator: com.ixrevan.sns.core.ServiceLocator) : this(
        serviceLocator.commonRepository,
        serviceLocator.applicantRepository,
        serviceLocator.settingsRepository,
        serviceLocator.dataRepository
    )

    /**
     * The file name is the value of the applicant's first metadata entry for this document's type.
     * If there is no such entry, the DEFAULT metadata type value is used.
     */
    override suspend fun upload(
        params: VideoSelfieParams,
        applicant: com.ixrevan.sns.core.data.model.Applicant,
        country: String?
    ): List<com.ixrevan.sns.core.data.model.remote.UploadedDocument> {
        // The applicant id is read from the data repository, not from the applicant argument. The
        // phrase goes through MapConverter.toHeaderValue before it is sent in the
        // X-Video-Selfie-Phrase header.
        return listOf(
            applicantRepository.uploadDocument(
                applicantId = dataRepository.applicantId,
                country = country,
                file = params.file,
                fileName = applicant.getMetadata(params.document.type).firstOrNull()?.value ?: com.ixrevan.sns.core.data.model.DocumentMetadata.Type.DEFAULT.value,
                headers = mapOf(Pair("X-Video-Selfie-Phrase", MapConverter.toHeaderValue(params.phrase)))
            )
        )
    }

    /**
     * No country is passed to the base params here, so the upload uses only its separate country
     * argument.
     */
    class VideoSelfieParams(
        document: com.ixrevan.sns.core.data.model.Document,
        val file: File,
        val phrase: String
    ) : DocumentUploadUseCase.BaseUploadParams(document)
}
