/*
 * Drives PageRepository through its task classes over a Retrofit TaxiApi whose OkHttp client never
 * reaches a network. An interceptor records every request and answers 200 with whatever JSON is in
 * answer. Each test sets answer if it needs one, runs one task, and then checks the recorded
 * request's method, path, headers and body, and how the reply or error body was parsed. The wait
 * lambda given to the repository only counts calls, so the await tasks can be counted.
 */
package app.cache2

import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import tormevan.rider.data.taxi.TaxiClassesResponseError

/** The taxi calls as the repository's task classes send them, and how their error bodies are read. */
class TaxiRepositoryTest {
    /**
     * Every request the client sends, in order; the tests expect exactly one.
     */
    private val requests = mutableListOf<Request>()
    /**
     * Read by the interceptor at each request, so a test can set it after the repository is built.
     */
    private var answer = "{}"
    /**
     * Incremented by the wait lambda handed to the repository.
     */
    private var waits = 0
    private val moshi = Moshi.Builder().build()

    private val repository: PageRepository by lazy {
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            requests += chain.request()
            // Code 200 makes Retrofit hand the body to the Moshi converter instead of throwing an
            // HttpException.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }).build()
        val api = Retrofit.Builder().baseUrl("http://taxi.test/api/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(TaxiApi::class.java)
        // With Dispatchers.Unconfined, any dispatcher switch inside the repository stays on the
        // runBlocking thread.
        PageRepository(api, { waits++ }, moshi, Dispatchers.Unconfined)
    }

    /**
     * Writes the request body into an okio Buffer to compare its JSON text; requests with no body
     * throw here.
     */
    private fun Request.bodyText() = Buffer().also { body!!.writeTo(it) }.readUtf8()

    @Test
    fun classesAreAskedForTheWaypointsAsJson() = runBlocking {
        // Only the request matters here; the answer is not a full classes response.
        runCatching { FetchClassesLambda(repository, listOf("tokA", "tokB"), "2026-01-02", "12:30", true)() }
        // single() also fails if the task made more than one call.
        val request = requests.single()
        assertEquals("POST", request.method)
        assertEquals("/api/user/taxi/classes", request.url.encodedPath)
        assertEquals("application/json", request.header("Accept"))
        // The whole string is compared, so field names, their order and the JSON spelling of the
        // boolean must match exactly.
        assertEquals(
            """{"waypoints":["tokA","tokB"],"scheduled_date":"2026-01-02","scheduled_time":"12:30","from_calendar":true}""",
            request.bodyText(),
        )
    }

    @Test
    fun scheduledRideIsCancelledByIdAndItsStatusRead() = runBlocking {
        answer = """{"status":1,"scheduled_ride_info":"Cancelled"}"""
        val response = CancelScheduledRideLambda(repository, 7)()
        val request = requests.single()
        assertEquals("DELETE", request.method)
        assertEquals("/api/user/taxi/scheduled/rides", request.url.encodedPath)
        // The ride id travels as the ride_id query parameter, not in a body.
        assertEquals("7", request.url.queryParameter("ride_id"))
        assertEquals(1, response.status)
        assertEquals("Cancelled", response.scheduledRideInfo)
    }

    @Test
    fun errorBodiesAreReadByKindAndWaitsGoThroughTheHub() = runBlocking {
        // message_title and message of the error body map to title and message of
        // TaxiClassesResponseError.
        val error = ErrorParser(repository, 9).invoke("""{"message_title":"No cars","message":"Try later"}""")
        assertEquals(TaxiClassesResponseError(title = "No cars", message = "Try later"), error)
        AwaitBuffer(repository)()
        AwaitSyncLambda(repository)()
        // Each await task goes through the wait lambda once, so two awaits count 2.
        assertEquals(2, waits)
    }
}
