/*
 * Checks the request and reply bodies of the taxi calls through the app's Moshi, running under
 * Robolectric with the plain Application class. Each test writes a request body to compare its
 * exact text, or reads literal replies. It then checks the defaults for absent keys, the nested
 * scheduling data, the refusal details and how status text maps to RideStatus. Missing required
 * keys are shown to throw, while unknown status text reads as null.
 */
package tormevan.rider.data.taxi

import app.cache2.RideStatus
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.rider.data.appMoshi

/** The bodies of the taxi calls (classes, request, ride status), through the app's Moshi. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaxiBodiesJsonTest {
    private val moshi = appMoshi()

    @Test
    fun classesAreAskedForTheRouteAndComeBackWithDefaults() {
        // The waypoints are passed by position and scheduledDate by name; both appear in the text
        // in that order.
        assertEquals("""{"waypoints":["from","to"],"scheduled_date":"2024-06-01"}""",
            moshi.adapter(TaxiClassesBody::class.java)
                .toJson(TaxiClassesBody(listOf("from", "to"), scheduledDate = "2024-06-01")))

        val reply = moshi.adapter(TaxiClassesResponseSuccess::class.java).fromJson(
            """{"classes":[{"id":1,"title":"Economy","image_url":"https://x/e.png","token":"t1"}],
            "selected_payment_method":{"title":"Visa 4242","action":"SELECT"},"scheduled_data":{
            "scheduled_dates":[{"formatted_date":"Today","date":"2024-06-01","scheduled_times":[
            {"formatted_time":"10:00","time":"10:00"}]}],"scheduled_times":[],
            "scheduled_ride_variable_price_message":"Price may vary"}}""")!!
        // The class has no price key, so price defaults to "-".
        assertEquals("-", reply.classes[0].price)
        assertEquals("t1", reply.classes[0].token)
        assertEquals("Visa 4242", reply.selectedPaymentMethod.title)
        // Each time's value comes from its "time" key, reached through dates, then times.
        assertEquals("10:00", reply.scheduledData!!.dates[0].times!![0].value)
        // skipAsap and scheduledRidesOnly are both absent and default to false.
        assertEquals(false, reply.scheduledData!!.skipAsap)
        assertEquals(false, reply.scheduledRidesOnly)
    }

    @Test
    fun requestedRideAnswersWithItsIdOrWhyItWasRefused() {
        val ok = moshi.adapter(TaxiRequestRideResponseSuccess::class.java).fromJson("""{"ride_id":77}""")!!
        // scheduled_ride is absent, so the equality holds only with its default of false.
        assertEquals(TaxiRequestRideResponseSuccess(rideId = 77, scheduledRide = false), ok)
        val refused = moshi.adapter(TaxiRequestRideResponseError::class.java)
            .fromJson("""{"action":"OPEN_WALLET","message":"Not enough funds","amount":1500}""")!!
        assertEquals("OPEN_WALLET", refused.action)
        // The amount is read as a Long.
        assertEquals(1500L, refused.amount)
        assertThrows(JsonDataException::class.java) {
            // Without ride_id the read fails, because it is required.
            moshi.adapter(TaxiRequestRideResponseSuccess::class.java).fromJson("""{"scheduled_ride":true}""")
        }
    }

    @Test
    fun rideStatusTextBecomesItsStateAndUnknownTextNone() {
        val adapter = moshi.adapter(TaxiRideResponseSuccess::class.java)
        // The "%s" placeholder is filled by format with each status; total_paid and payment_info
        // accept explicit nulls.
        val ride = """{"ride":{"id":5,"status":"%s","waypoints":[{"title":"Home",
            "coordinates":{"longitude":24.1,"latitude":56.9}}],"total_paid":null,"payment_info":null}}"""
        val arrived = adapter.fromJson(ride.format("DRIVER_ARRIVED"))!!
        // The text "DRIVER_ARRIVED" maps to RideStatus.DriverArrived.
        assertEquals(RideStatus.DriverArrived, arrived.ride!!.rideStatus)
        assertEquals("Home", arrived.ride!!.placeWaypoints[0].title)
        // Unknown status text gives a null rideStatus instead of an exception.
        assertNull(adapter.fromJson(ride.format("TELEPORTED"))!!.ride!!.rideStatus)
        // With no "ride" key, ride is null.
        assertNull(adapter.fromJson("{}")!!.ride)
    }
}
