package http

import app.preferences.PreferencesStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the rider's session: "Authorization: Bearer <access token>" while a
 * token is stored. A request that names its own Authorization keeps it; without a token the
 * request goes as it is (signing in, asking for a code).
 */
class RequestInterceptor(private val preferencesStore: PreferencesStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Authorization") != null) {
            return chain.proceed(request)
        }
        val token = runBlocking { preferencesStore.dispatcher.first().accessToken }
        if (token.isEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
