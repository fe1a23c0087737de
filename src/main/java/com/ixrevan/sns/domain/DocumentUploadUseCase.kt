package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.remote.UploadedDocument
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import com.ixrevan.sns.core.data.source.settings.SettingsRepository
import com.ixrevan.sns.core.domain.base.ErrorHandler
import kotlin.coroutines.cancellation.CancellationException

/**
 * Uploads the files of one document for the session's applicant, then reloads the applicant so
 * the screens see the new document state.
 */
internal abstract class DocumentUploadUseCase<P : DocumentUploadUseCase.BaseUploadParams>(
    protected val commonRepository: CommonRepository,
    protected val applicantRepository: ApplicantRepository,
    protected val settingsRepository: SettingsRepository,
    protected val dataRepository: DataRepository,
) {

    /** Uploads the files of [params] for [applicant], to be filed under [country]. */
    abstract suspend fun upload(params: P, applicant: Applicant, country: String?): List<UploadedDocument>

    /**
     * The country comes from the params, else from the applicant's info. A failure also sets the
     * session state (see ErrorHandler).
     */
    suspend operator fun invoke(params: P): Result<List<UploadedDocument>> = try {
        val applicant = dataRepository.getApplicant(settingsRepository.applicantId)
        val country = params.country ?: applicant.info?.country
        val uploaded = upload(params, applicant, country)
        dataRepository.getApplicant(applicant.id, reload = true)
        Result.success(uploaded)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(ErrorHandler.wrap(commonRepository, e))
    }

    open class BaseUploadParams(
        val document: Document,
        val country: String? = null,
    )
}
