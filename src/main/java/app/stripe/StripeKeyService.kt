package app.stripe

import app.annotation.c_2
import app.annotation.e_2
import app.annotation.k_2
import app.annotation.o_2
import okhttp3.ResponseBody

/**
 * Requests the key from user/stripe/key and asks for a JSON reply.
 */
internal interface StripeKeyService {
    @e_2
    @k_2("Accept: application/json")
    @o_2("user/stripe/key")
    suspend fun fetchStripeKey(@c_2("api_version") apiVersion: String): ResponseBody
}
