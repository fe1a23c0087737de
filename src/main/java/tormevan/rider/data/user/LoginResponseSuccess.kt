/*
 * Models a JSON body with one required "token" string, typed as LoginErrorResult.
 */
package tormevan.rider.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.rider.session.LoginErrorResult

@JsonClass(generateAdapter = true)
data class LoginResponseSuccess(
    @Json(name = "token")
    val token: String,
) : LoginErrorResult
