/*
 * Models a JSON body with optional "status" and "message" strings and a
 * "clear_phone_token_session" flag defaulting to false, typed as LoginErrorResult.
 */
package tormevan.rider.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.rider.session.LoginErrorResult

@JsonClass(generateAdapter = true)
data class LoginResponseError(
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "clear_phone_token_session")
    val clearPhoneTokenSession: Boolean = false,
) : LoginErrorResult
