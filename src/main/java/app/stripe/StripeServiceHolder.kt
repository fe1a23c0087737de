package app.stripe

import app.cache3.CacheBuilder
import app.rider.session.SessionExpiry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import okhttp3.ResponseBody

/**
 * Gives the card payment SDK the rider's ephemeral key (the raw JSON of user/stripe/key) for the
 * SDK's API version. A 401 answer ends the session ([tagged]) before the error reaches the caller.
 */
internal class StripeServiceHolder(
    val service: StripeKeyService,
    val tagged: SessionExpiry,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun fetchKey(apiVersion: String): ResponseBody =
        CacheBuilder(StripeKeyCall(this, apiVersion)::invoke, dispatcher, null, SuspendFlush(this)::invoke).dataState.first()
}
