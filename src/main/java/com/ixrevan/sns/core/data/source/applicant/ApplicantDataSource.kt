/*
 * Declares the applicant calls the kit makes, plus two pieces of logic: getApplicantFlow turns the
 * server's pushed messages into fresh applicant records, and changesApplicant decides which
 * messages call for that refetch. ApplicantRepositoryImpl gets one data source per base URL and
 * runs code requests, confirmations and uploads through it. Each data call is a suspending
 * one-shot; only applicantState and the flow built on it are streams, delivering messages while
 * collected. In getApplicantFlow, messages are handled one at a time: each matching message waits
 * for its getCurrentApplicant call before the next is looked at, and a failing call ends the flow.
 */
package com.ixrevan.sns.core.data.source.applicant

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.model.remote.Metavalue
import com.ixrevan.sns.core.data.model.remote.UploadedDocument
import com.ixrevan.sns.core.data.source.applicant.remote.ApplicantResponse
import com.ixrevan.sns.core.data.source.applicant.remote.CodeVerificationResponse
import com.ixrevan.sns.core.data.source.applicant.remote.ConfirmationData
import com.ixrevan.sns.core.data.source.applicant.remote.EntrySetView
import com.ixrevan.sns.core.data.source.applicant.remote.FormStateRecord
import com.ixrevan.sns.core.data.source.applicant.remote.FormSubmitResponse
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import com.ixrevan.sns.core.data.source.applicant.remote.ScheduleDefaults
import com.ixrevan.sns.core.data.source.applicant.remote.StatusResponse
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Where the applicant's data comes from and goes to.
 */
internal interface ApplicantDataSource {

    /**
     * ApplicantRepositoryImpl calls this after requesting or confirming a code, so its callers get
     * the record as it stands after that step.
     */
    suspend fun getApplicant(applicantId: String): ApplicantResponse

    /** The applicant the session's token belongs to. */
    suspend fun getCurrentApplicant(): Applicant

    /**
     * The address comes back as an untyped map, or null.
     */
    suspend fun getApplicantAddress(applicantId: String): Map<String, Any?>?

    suspend fun getQuestionnaire(questionnaireId: String): QuestionnaireResponse

    /**
     * ApplicantRepositoryImpl passes an empty country when it has none, and turns a null result
     * into SNSException.Unknown; side gives the idDocSubType of a two-sided document, and headers
     * are extra request headers for this one upload.
     */
    suspend fun uploadFile(
        applicantId: String,
        country: String,
        file: File,
        identityType: String?,
        side: IdentitySide?,
        headers: Map<String, String>,
        idDocSetType: DocumentType?,
    ): UploadedDocument?

    suspend fun resetImage(applicantId: String, imageId: Int)

    /**
     * Moves the applicant to pending review and reports the outcome as a Boolean instead of the
     * raw response.
     */
    suspend fun setPending(applicantId: String): Boolean

    /** Messages the server pushes about the session while collected. */
    fun applicantState(accessToken: String): Flow<SNSMessage.ServerMessage>

    /**
     * The applicant as it is after each server message that tells of a change to it.
     */
    fun getApplicantFlow(accessToken: String): Flow<Applicant?> =
        applicantState(accessToken)
            .filter { it.changesApplicant() }
            .map { getCurrentApplicant() }

    /**
     * The service answers with an applicant list; toApplicantInfo turns such a list into Info,
     * giving an empty Info when the applicant has none and failing when the list is empty.
     * unsetFields names the keys to clear.
     */
    suspend fun setFields(applicantId: String, fields: Map<String, Any>, unsetFields: List<String>?): Applicant.Info

    /**
     * The four values match the fields of CustomFieldsRequest; the applicant is the one the server
     * returns after the change.
     */
    suspend fun setCustomFields(
        applicantId: String,
        email: String?,
        phone: String?,
        customFields: List<Metavalue>,
        unsetFields: List<String>?,
    ): Applicant

    /**
     * The returned id is what ApplicantRepositoryImpl stores, keyed by identifier, to pass as
     * verificationId to confirmCode.
     */
    suspend fun requestCode(applicantId: String, requestCode: ScheduleDefaults): CodeVerificationResponse

    /**
     * isVerified on the answer is true only for status "verified"; ApplicantRepositoryImpl throws
     * an Api error with code 400 and errorCode 1003 otherwise, and keeps the pending id so a retry
     * can use it.
     */
    suspend fun confirmCode(applicantId: String, verificationId: String, code: String): CodeVerificationResponse

    /**
     * The arguments match IdDocDataRequest; imageId is the one an earlier uploadFile returned.
     */
    suspend fun submitIdDocument(
        applicantId: String,
        imageId: String,
        country: String,
        idDocType: String,
        data: List<String>,
    ): StatusResponse

    /**
     * The questionnaire id travels inside the record, not as a separate argument.
     */
    suspend fun submitQuestionnaire(questionnaire: FormStateRecord): QuestionnaireResponse

    /**
     * The bytes are sent as they are; the answer is an untyped map, or null.
     */
    suspend fun uploadRawData(applicantId: String, data: ByteArray): Map<String, Any>?

    suspend fun submitForm(applicantId: String, data: EntrySetView): FormSubmitResponse

    /**
     * confirmationId picks the confirmation the data belongs to; field errors come back in the
     * response's errors map.
     */
    suspend fun submitConfirmation(applicantId: String, confirmationId: String, data: ConfirmationData): FormSubmitResponse
}

/**
 * Status, level, review and completion messages change the applicant; the others do not.
 */
internal fun SNSMessage.ServerMessage.changesApplicant(): Boolean = when (this) {
    is SNSMessage.ServerMessage.ApplicantStatusChange,
    is SNSMessage.ServerMessage.ApplicantActionStatusChange,
    is SNSMessage.ServerMessage.ApplicantLevelChange,
    is SNSMessage.ServerMessage.ApplicantImageReviewed,
    is SNSMessage.ServerMessage.AddedIdDoc,
    is SNSMessage.ServerMessage.Completed -> true
    else -> false
}
