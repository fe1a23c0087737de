/*
 * Retrofit interface with one form-encoded POST to user/stripe/key that sends api_version as a
 * form field and asks for JSON.
 */
package app.stripe

import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import okhttp3.ResponseBody

internal interface StripeKeyService {
    @e_2
    @k_2("Accept: application/json")
    @o_2("user/stripe/key")
    suspend fun fetchStripeKey(@c_2("api_version") apiVersion: String): ResponseBody
}
