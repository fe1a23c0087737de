/*
 * Suspends on the holder's service to fetch the key for one API version.
 */
package app.stripe

import okhttp3.ResponseBody

internal class StripeKeyCall(private val owner: StripeServiceHolder, private val apiVersion: String) {
    suspend operator fun invoke(): ResponseBody {
        return owner.service.fetchStripeKey(apiVersion)
    }
}
