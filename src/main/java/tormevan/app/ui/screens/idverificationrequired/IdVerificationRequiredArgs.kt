package tormevan.app.ui.screens.idverificationrequired

import moshi.JsonClass

/**
 * The id is optional; absent or null both give null.
 */
@JsonClass(generateAdapter = true)
data class IdVerificationRequiredArgs(
    val userVerificationId: String? = null,
)
