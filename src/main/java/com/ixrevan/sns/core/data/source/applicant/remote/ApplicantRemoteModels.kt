package com.ixrevan.sns.core.data.source.applicant.remote

import kotlinx.serialization.Serializable

/**
 * Asks the server to send a confirmation code to [identifier], an e-mail address or phone number
 * of kind [identifierType], for the given [scope].
 */
@Serializable
data class ScheduleDefaults(
    val scope: String,
    val identifierType: String,
    val identifier: String,
)

/** A code verification: its id, and its status once checked. */
@Serializable
data class CodeVerificationResponse(
    val id: String,
    val status: String? = null,
) {
    val isVerified: Boolean
        get() = status == STATUS_VERIFIED

    companion object {
        const val STATUS_VERIFIED = "verified"
    }
}

@Serializable
data class StatusResponse(
    val ok: Int? = null,
    val status: String? = null,
)

/** The answer to setting an applicant pending: ok is 1 on success. */
@Serializable
data class PendingResponse(
    val ok: Int? = null,
)

@Serializable
data class QuestionnaireResponse(
    val id: String,
    val values: Map<String, String> = emptyMap(),
)

/** The answers of a questionnaire as the applicant filled it in. */
@Serializable
data class FormStateRecord(
    val questionnaireId: String,
    val values: Map<String, String>,
)

/** Field values of a form, by field name. */
@Serializable
data class EntrySetView(
    val entries: Map<String, String>,
)

@Serializable
data class FormSubmitResponse(
    val ok: Int? = null,
    val errors: Map<String, String> = emptyMap(),
)

@Serializable
data class ConfirmationData(
    val code: String? = null,
    val values: Map<String, String> = emptyMap(),
)

/**
 * A navigation button a screen shows: its text and the action it starts.
 */
data class AppViewModel(
    val text: String?,
    val action: String,
)
