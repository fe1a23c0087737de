package app.network2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The part of HeaderInterceptor (kind 0) that reads the preferences: it adds the rider's app
 * language ("Accept-Language"), so that the server answers in it, unless the original request
 * names one, and sends the request on. Runs as the block of runBlocking on OkHttp's thread.
 */
class HeaderContinuation(
    private val apiClient: ApiClient,
    private val builder: Request.Builder,
    private val request: Request,
    private val chain: Interceptor.Chain,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Any?>) -> Any? {

    private val block: suspend CoroutineScope.() -> Any? = {
        if (request.header("Accept-Language") == null) {
            val language = apiClient.logger.dispatcher.first().appLanguageCode
            if (language.isNotEmpty()) {
                builder.header("Accept-Language", language)
            }
        }
        chain.proceed(builder.build())
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        block.startCoroutineUninterceptedOrReturn(scope, continuation)
}
