/*
 * Checks that a Gson-backed factory from forGson, and one built from 1 and a Moshi instance, each
 * hand Retrofit a request converter that writes JSON and a response converter that reads it. The
 * response converters must reject values followed by trailing data. The tests also check that
 * qualifier filtering keeps only @JsonQualifier annotations. A Retrofit instance with a
 * placeholder base URL is passed to the converter lookups, and two helpers turn request bodies
 * into text and text into JSON response bodies.
 */
package serialization

import com.google.gson.Gson
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Converter
import retrofit2.Retrofit

@Suppress("UNCHECKED_CAST")
class GsonTypeAdapterFactoryTest {
    data class Ride(val id: String = "", val seats: Int = 0)

    @JsonQualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Plain

    private val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()

    /**
     * Writes the converted RequestBody into an okio Buffer and reads it back as UTF-8, so the JSON
     * can be compared as text; a converter returning anything other than a RequestBody fails the
     * cast here.
     */
    private fun body(request: Any?): String = Buffer().also { (request as RequestBody).writeTo(it) }.readUtf8()

    /**
     * Wraps the text as a ResponseBody typed application/json, which is what a real response
     * converter would receive.
     */
    private fun json(text: String): ResponseBody = text.toResponseBody("application/json".toMediaType())

    @Test
    fun theGsonKindWritesAndReadsJson() {
        val factory = GsonTypeAdapterFactory.forGson(Gson())
        // Both annotation arrays are empty, so no qualifiers reach the lookup; the unchecked cast
        // lets the test pass a plain value to convert.
        val request = factory.requestBodyConverter(Ride::class.java, arrayOf(), arrayOf(), retrofit) as Converter<Any?, Any?>
        val body = request.convert(Ride("r1", 2)) as RequestBody
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        assertEquals("""{"id":"r1","seats":2}""", body(body))

        val response = factory.responseBodyConverter(Ride::class.java, arrayOf(), retrofit)!!
        assertEquals(Ride("r2", 4), response.convert(json("""{"id":"r2","seats":4}""")))
        // The object is complete before the trailing array, so a converter that stopped after the
        // first value would pass; the test demands an exception instead.
        assertThrows(Exception::class.java) { response.convert(json("""{"id":"r2"} []""")) }
    }

    @Test
    fun theMoshiKindReadsJsonAndRejectsTrailingData() {
        val factory = GsonTypeAdapterFactory(1, Moshi.Builder().build())
        val request = factory.requestBodyConverter(List::class.java, arrayOf(), arrayOf(), retrofit) as Converter<Any?, Any?>
        assertEquals("""["a","b"]""", body(request.convert(listOf("a", "b"))))

        val response = factory.responseBodyConverter(String::class.java, arrayOf(), retrofit)!!
        // The leading U+FEFF byte-order mark is skipped, so the string value "ok" is still read.
        assertEquals("ok", response.convert(json("\uFEFF\"ok\"")))
        assertThrows(Exception::class.java) { response.convert(json("\"ok\" 1")) }
    }

    @Test
    fun onlyJsonQualifiersAreKept() {
        val plain = Plain()
        val other = Deprecated("x")
        // Plain carries @JsonQualifier and Deprecated does not, so only Plain survives. An array
        // without qualifiers yields an empty set rather than null.
        assertEquals(setOf(plain), GsonTypeAdapterFactory.filterQualifiers(arrayOf(other, plain)))
        assertTrue(GsonTypeAdapterFactory.filterQualifiers(arrayOf(other)).isEmpty())
        assertThrows(NullPointerException::class.java) { GsonTypeAdapterFactory.forGson(null) }
    }
}
