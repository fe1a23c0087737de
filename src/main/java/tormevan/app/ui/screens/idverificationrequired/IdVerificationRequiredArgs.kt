/*
 * Holds an optional userVerificationId that defaults to null when omitted.
 */
package tormevan.app.ui.screens.idverificationrequired

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdVerificationRequiredArgs(
    val userVerificationId: String? = null,
)
