/*
 * Carries five required values, a login flag, a resend time, a token and the two phone number
 * parts, in a form Moshi can convert to and from JSON.
 */
package tormevan.app.ui.screens.phoneconfirmation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneConfirmationArgs(

    val isLoginFlow: Boolean,
    val nextSmsCodeResendMillisInFuture: Long,
    val tokenForPhoneVerification: String,
    val countryCallingCode: String,
    val phoneNumber: String
)
