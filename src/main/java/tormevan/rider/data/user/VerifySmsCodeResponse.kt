/*
 * Carries the phone token read from the JSON key phone_token.
 */
package tormevan.rider.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifySmsCodeResponse(@Json(name = "phone_token") val phoneToken: String)
