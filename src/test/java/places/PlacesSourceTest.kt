/*
 * Tests the place source that PlacesSourceFactory builds. With the Places library available, the
 * source runs the initializer once, finds predictions for a query and a country code, and fetches
 * the chosen place. A failed fetch comes back as a failed Result and is reported to the logger.
 * Without the library, the initializer never runs, both calls fail, each with its own reported
 * event, and there is no logo. The fields count initializer calls and record logged events for the
 * tests to read, and tearDown deinitializes Places so that every test starts uninitialized.
 */
package places

import android.content.Context
import app.functional.NullaryFunction
import availability.PlacesAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.Places
import errors.ErrorEvent
import errors.ErrorLogger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Place search: addresses for what the rider types and the details of the one picked, or why not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlacesSourceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val reported = mutableListOf<ErrorEvent>()
    /**
     * Keeps only the event of each report and ignores the other two arguments, so the assertions
     * compare the exact events in the order they were reported.
     */
    private val logger = ErrorLogger { event, _, _ -> reported += event }
    /**
     * Counts initializer calls, so the tests can check that the factory runs it once when the
     * library is available and never otherwise.
     */
    private var initialized = 0
    private val initialize = object : NullaryFunction {
        override fun invoke(): Any? {
            initialized++
            Places.initialize(context, "places-key")
            return Unit
        }
    }

    /**
     * Places initialization is static, so it is undone after each test. The next source(...) then
     * starts from scratch.
     */
    @After
    fun tearDown() = Places.deinitialize()

    /**
     * Builds a source through the factory. It gets an availability check fixed to the given
     * answer, a client maker that casts its untyped argument to Context, the counting initializer
     * and the recording logger.
     */
    private fun source(available: Boolean) = PlacesSourceFactory.createSource(
        context,
        object : PlacesAvailability() {
            override fun isAvailable() = available
        },
        { ctx: Any? -> Places.createClient(ctx as Context) },
        initialize,
        logger,
    )

    @Test
    fun findsAddressesInTheRidersCountryAndFetchesThePickedOne() = runBlocking {
        val source = source(available = true)
        // Creating the source is enough to have run the initializer.
        assertEquals(1, initialized)

        val found = source.findAutocompletePredictions("old town", "EE", 5).getOrThrow()
        assertEquals(listOf("tallinn-old-town"), found.autocompletePredictions.map { it.placeId })
        val station = source.findAutocompletePredictions("riga st", "LV", 5).getOrThrow().autocompletePredictions.single()
        // getPrimaryText takes an optional style, and null gives the plain text.
        assertEquals("Riga Central Station", station.getPrimaryText(null).toString())

        val place = source.fetchPlace(station.placeId).getOrThrow().place
        assertEquals("Stacijas laukums 2, Riga, Latvia", place.address)
        // The successful lookups and the fetch report nothing.
        assertEquals(emptyList<ErrorEvent>(), reported)
    }

    @Test
    fun aFailedLookupIsReportedAndReturned() = runBlocking {
        val missing = source(available = true).fetchPlace("nowhere")

        assertTrue(missing.exceptionOrNull() is ApiException)
        // Exactly one event is reported: the one for the failed fetch.
        assertEquals(listOf(ErrorEvent.FETCH_PLACE_FAILED), reported)
    }

    @Test
    fun withoutThePlacesLibraryEveryCallFailsAndIsReported() = runBlocking {
        val source = source(available = false)

        // When the library is unavailable, the initializer never runs.
        assertEquals(0, initialized)
        assertTrue(source.findAutocompletePredictions("riga", "LV", 5).isFailure)
        assertTrue(source.fetchPlace("riga-airport").isFailure)
        assertEquals(listOf(ErrorEvent.FIND_AUTOCOMPLETE_PREDICTIONS_WITHOUT_DEPENDENCY, ErrorEvent.FETCH_PLACE_WITHOUT_DEPENDENCY), reported)
        // The logo lookup gives null when the library is unavailable.
        assertNull(PlacesSourceFactory.getPoweredByGoogleLogo(true, object : PlacesAvailability() {
            override fun isAvailable() = false
        }))
    }
}
