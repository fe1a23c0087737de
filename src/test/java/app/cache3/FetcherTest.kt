/*
 * Checks Fetcher, a cache whose dataFlow fetches on its first collection, serves a fresh value
 * from cacheState, and shows a stale value before fetching again. Its handleError sorts failures
 * as follows. A 400 body becomes an ApiFailure, or a cached value when a bodyParser accepts it. A
 * 401 goes to onUnauthorized, or becomes an UnknownFailure when there is no handler. A
 * SocketTimeoutException becomes a NetworkFailure, a cancellation is dropped, and anything else is
 * reported unchanged. Every fetcher built by the helper reports into the same errors list.
 */
package app.cache3

import android.os.SystemClock
import app.errors.ApiFailure
import app.errors.NetworkFailure
import app.errors.UnknownFailure
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/** The fetch cache that the screens' data flows come from, and how it sorts fetch failures. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FetcherTest {
    /**
     * Shared by all fetchers one test builds, so counts include errors from each of them.
     */
    private val errors = mutableListOf<Throwable>()

    private fun fetcher(
        parser: ((String) -> String)? = null,
        onUnauthorized: (suspend () -> Unit)? = null,
        fetch: suspend () -> String = { "fresh" },
    ) = Fetcher(fetch, Dispatchers.Unconfined, parser, onUnauthorized).also {
        // Collects what the fetcher reports instead of letting it reach the app's handler.
        it.errorHandler = { e -> errors += e }
    }

    /**
     * Wraps a non-2xx Retrofit response the way Retrofit throws it, with the given code and raw
     * body.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<String>(code, body.toResponseBody()))

    @Test
    fun emptyCacheFetchesOnFirstCollectionAndKeepsTheValue() = runBlocking {
        var calls = 0
        val fetcher = fetcher(fetch = { calls++; "value-$calls" })
        val seen = mutableListOf<String>()
        fetcher.onFetched = { seen += it }

        assertEquals("value-1", fetcher.dataFlow.first())
        assertEquals(listOf("value-1"), seen)
        assertEquals("value-1", fetcher.cacheState.value!!.data)
        // A fresh cache is served without fetching again.
        assertEquals("value-1", fetcher.dataFlow.first())
        // The second collection was served from the cache, so fetch ran once.
        assertEquals(1, calls)
    }

    @Test
    fun aRefreshAskedForBeforeTheNextCollectionFetchesAtOnce() = runBlocking {
        var calls = 0
        val fetcher = fetcher(fetch = { calls++; "value-$calls" })
        // A minute of max age keeps value-1 fresh, so only refresh can trigger the second fetch.
        fetcher.maxCacheAge = 60_000
        assertEquals("value-1", fetcher.dataFlow.first())

        // (as a screen that comes back asks for its data again: the cached value's next fetch is a minute off)
        fetcher.refresh()
        // first with a predicate skips value-1 if the flow emits it again before value-2; the
        // timeout stops a hang.
        assertEquals("value-2", withTimeout(60_000) { fetcher.dataFlow.first { it == "value-2" } })
    }

    @Test
    fun staleValueIsShownThenRefetched() = runBlocking {
        val fetcher = fetcher()
        fetcher.putStale("old")
        // putStale stamps the value Int.MAX_VALUE ms (about 24.8 days) before now, so any smaller
        // maxCacheAge counts it as expired.
        val due = SystemClock.elapsedRealtime() - Int.MAX_VALUE
        assertEquals(due, fetcher.cacheState.value!!.timestamp)
        // transform changes the data but keeps the old timestamp, so the value stays stale.
        fetcher.transform { "$it!" }
        assertEquals("old!", fetcher.cacheState.value!!.data)
        assertEquals(due, fetcher.cacheState.value!!.timestamp)
        // the stale value is shown, then fetched again at once, whatever maxCacheAge is
        assertEquals("old!", fetcher.dataFlow.first())
        assertEquals("fresh", withTimeout(60_000) { fetcher.dataFlow.first { it == "fresh" } })
    }

    @Test
    fun badRequestBodyBecomesApiFailureOrParsedValue() = runBlocking {
        val fetcher = fetcher()
        // The code field ends up on the failure's response and the message becomes the failure's
        // message.
        fetcher.handleError(httpError(400, """{"code":"E7","message":"Zone closed"}"""))
        val failure = errors.single() as ApiFailure
        assertEquals("E7", failure.response.code)
        assertEquals("Zone closed", failure.message)

        // With a body parser, a 400 body that parses is cached as the value.
        val parsing = fetcher(parser = { "parsed:$it" })
        // "ok" is not JSON, but this parser accepts any text, so the value is cached and nothing
        // is reported.
        parsing.handleError(httpError(400, "ok"))
        assertEquals("parsed:ok", parsing.cacheState.value!!.data)
        // The one error is the first fetcher's ApiFailure.
        assertEquals(1, errors.size)
    }

    @Test
    fun unreadableErrorBodyIsReportedAndLogged() = runBlocking {
        // "<html>" cannot be read as an error body, so no ApiFailure is made and the raw body is
        // logged with the "HTTP | Response: " prefix.
        fetcher().handleError(httpError(400, "<html>"))
        assertTrue(errors.single() !is ApiFailure)
        assertTrue(FirebaseCrashlytics.getInstance().loggedMessages.contains("HTTP | Response: <html>"))
    }

    @Test
    fun unauthorizedCallsItsHandlerElseUnknownFailure() = runBlocking {
        var signedOut = false
        // With a handler, a 401 only runs the handler and reports nothing.
        fetcher(onUnauthorized = { signedOut = true }).handleError(httpError(401, "{}"))
        assertTrue(signedOut)
        assertTrue(errors.isEmpty())

        fetcher().handleError(httpError(401, "{}"))
        assertTrue(errors.single() is UnknownFailure)
    }

    @Test
    fun timeoutIsNetworkFailureAndOtherErrorsPassThrough() = runBlocking {
        val fetcher = fetcher()
        fetcher.handleError(SocketTimeoutException())
        val other = IllegalStateException("boom")
        fetcher.handleError(other)
        // A cancellation is neither reported nor cached, which is why only two errors arrive.
        fetcher.handleError(java.util.concurrent.CancellationException())
        assertTrue(errors[0] is NetworkFailure)
        assertEquals(other, errors[1])
        assertEquals(2, errors.size)
        // No failure here leaves a value in the cache.
        assertNull(fetcher.cacheState.value)
    }

    @Test
    fun defaultsMaskLeavesMaskedArgumentsUnset() {
        val parser: (String) -> String = { it }
        val unauthorized: suspend () -> Unit = {}
        // The fifth argument is a mask: 4 or 8 (12) leaves bodyParser and onUnauthorized at null
        // even though both are passed, while 16 leaves them as given.
        val masked = Fetcher({ "v" }, Dispatchers.Unconfined, parser, unauthorized, 4 or 8)
        assertNull(masked.bodyParser)
        assertNull(masked.onUnauthorized)
        val kept = Fetcher({ "v" }, Dispatchers.Unconfined, parser, unauthorized, 16)
        assertEquals(parser, kept.bodyParser)
    }
}
