/*
 * Uploads a document's images that are not yet uploaded, all at once, and returns one
 * uploaded-document result for each image it sends. The base class gets the four repositories and
 * calls upload with the params, applicant and country. The secondary constructor only takes those
 * same repositories from a service locator.
 */
package com.ixrevan.sns.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class UploadDocumentImagesUseCase(
    commonRepository: com.ixrevan.sns.core.data.source.common.CommonRepository,
    applicantRepository: com.ixrevan.sns.core.data.source.applicant.ApplicantRepository,
    settingsRepository: com.ixrevan.sns.core.data.source.settings.SettingsRepository,
    dataRepository: com.ixrevan.sns.core.data.source.dynamic.DataRepository
) : DocumentUploadUseCase<UploadDocumentImagesUseCase.UploadImagesParams>(commonRepository, applicantRepository, settingsRepository, dataRepository) {

    constructor(serviceLocator: com.ixrevan.sns.core.ServiceLocator) : this(
        serviceLocator.commonRepository,
        serviceLocator.applicantRepository,
        serviceLocator.settingsRepository,
        serviceLocator.dataRepository
    )

    override suspend fun upload(
        params: UploadImagesParams,
        applicant: com.ixrevan.sns.core.data.model.Applicant,
        country: String?
    ): List<com.ixrevan.sns.core.data.model.remote.UploadedDocument> = coroutineScope {
        // Results keep the order of the filtered images. If every image is already uploaded, no
        // call is made and the list is empty.
        params.results
            .filter { !it.isUploaded } // Ignore already uploaded images
            .map {
                // Images are uploaded in parallel
                val deferred = async(Dispatchers.Default) {
                    applicantRepository.uploadDocument(
                        applicantId = applicant.id,
                        country = country,
                        file = it.file,
                        fileName = it.fileName,
                        side = it.side,
                        documentType = params.document.type
                    )
                }
                deferred
            }.awaitAll()
    }

    /**
     * The applicant id comes from the applicant passed to upload, and every image shares the
     * document's type.
     */
    class UploadImagesParams(
        document: com.ixrevan.sns.core.data.model.Document,
        country: String,
        val results: List<com.ixrevan.sns.core.data.model.DocumentImage>
    ) : DocumentUploadUseCase.BaseUploadParams(document, country)


}
