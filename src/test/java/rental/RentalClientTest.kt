/*
 * Exercises RentalClient against a RentalTestRig: a running server with seeded rental and sharing
 * fleets, a signed-in account, preferences and an in-memory rider database. Dates start at a
 * pickup on the next whole hour tomorrow, with a return two days later, and are sent as ISO local
 * date-time text. The first two rental zones of the rental fleet serve as pickup and return.
 * Results of the car list, model details, booking and cancellation come back as typed success or
 * error objects. Date checks, extensions beyond the limit and 401 or 404 answers instead throw
 * HttpException, whose code and error body the tests inspect.
 */
package rental

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences.SetRentalFleetId
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.server.ZonesArea
import tormevan.rider.data.rent.AvailableCarsResponseError
import tormevan.rider.data.rent.AvailableCarsResponseSuccess
import tormevan.rider.data.rent.BookVehicleResponseError
import tormevan.rider.data.rent.BookVehicleResponseSuccess
import tormevan.rider.data.rent.CancelBookingResponseError
import tormevan.rider.data.rent.CancelBookingResponseSuccess
import tormevan.rider.data.rent.ModelDetailsBody
import tormevan.rider.data.rent.ModelDetailsResponseError
import tormevan.rider.data.rent.ModelDetailsResponseSuccess
import tormevan.rider.data.rent.RentVehicleModel

/**
 * Renting a car through the rental repository and its use cases, against the stand-in server:
 * car list, model details, booking, current ride, extension, cancellation, the date-range check
 * and the rental zones; then how errors come back and what a 401 does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RentalClientTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own rig, server state and
     * database.
     */
    private val rig = RentalTestRig()
    private val client = rig.client()
    /**
     * The zones are read from the server state instead of through the client, so their ids are
     * known before any call.
     */
    private val zones = ZonesArea.zones(rig.state).of(rig.rentalFleet.id, ZonesArea.RENTAL)
    private val centre = zones[0].id
    private val airport = zones[1].id
    /**
     * Truncated to the hour, so the formatted text has no fraction of a second and compares equal
     * to the dates the server returns.
     */
    private val pickup = LocalDateTime.now().plusDays(1).truncatedTo(ChronoUnit.HOURS)
    private val returnAt = pickup.plusDays(2)

    @After
    fun tearDown() = rig.close()

    private fun text(time: LocalDateTime) = time.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    private suspend fun carsAtCentre() = client.fetchAvailableCars(centre, airport, text(pickup), text(returnAt), rig.rentalFleet.id)

    private suspend fun model(name: String): RentVehicleModel =
        (carsAtCentre() as AvailableCarsResponseSuccess).cars.single { it.name == name }

    /**
     * Books the given model from the centre to the airport for two days starting at from, paying
     * with card-1 in the rig's rental fleet; addons are addon ids.
     */
    private suspend fun book(model: RentVehicleModel, addons: List<Int> = emptyList(), from: LocalDateTime = pickup) =
        client.bookVehicle(centre, airport, text(from), text(from.plusDays(2)), model.id, addons, "card-1", null, rig.rentalFleet.id)

    @Test
    fun booksACarFromTheCarListAndShowsItAsTheCurrentRide() = runBlocking {
        rig.account.creditCardSaved = true
        val cars = carsAtCentre() as AvailableCarsResponseSuccess
        assertEquals(listOf("Compact", "Van"), cars.cars.map { it.name })
        // two started days at 39.00 a day
        assertEquals("78.00 EUR", cars.cars[0].price)

        val compact = cars.cars[0]
        val details = client.fetchModelDetails {
            ModelDetailsBody(centre, airport, text(pickup), text(returnAt), compact.id, emptyList(), null, rig.rentalFleet.id)
        } as ModelDetailsResponseSuccess
        val seat = details.addons.single { it.title == "Child seat" }
        // The selected payment method is the account's card, whose id the server builds from the
        // account id.
        assertEquals("card-${rig.account.id}", details.selectedPaymentMethod.paymentMethodId)

        val booked = book(compact, listOf(seat.id)) as BookVehicleResponseSuccess
        assertEquals(text(pickup), booked.rental.pickupDate)
        assertEquals("Centre station", booked.rental.pickupZoneTitle)
        assertEquals("Airport", booked.rental.returnZoneTitle)
        // Adding the child seat raises the price by 5.00, from 78.00 to 83.00.
        assertEquals("83.00 EUR", booked.rental.vehicleModel.price)

        val ride = client.getCurrentRide()
        assertEquals(booked.rental.id, ride.rental!!.id)
        assertEquals("BOOKED", ride.rental!!.status)
        assertEquals(booked.vehicle.id, ride.vehicle!!.id)
        assertEquals(listOf("Child seat"), ride.addons.map { it.title })
        // the booked car is no longer free at the centre for those dates
        val left = carsAtCentre() as AvailableCarsResponseSuccess
        assertEquals(listOf("Van"), left.cars.map { it.name })
        // The booked Compact still appears, but only among the closest available cars.
        assertEquals(listOf("Compact"), left.closestAvailableCars.map { it.name })
    }

    @Test
    fun extendsTheBookingUpToItsLatestReturnDate() = runBlocking {
        rig.account.creditCardSaved = true
        // The cast fails the test right away if the booking did not succeed.
        book(model("Van")) as BookVehicleResponseSuccess
        val later = returnAt.plusDays(1)

        // The confirmation message contains the new return date text.
        assertTrue(client.extendBooking(text(later)).message.contains(text(later)))
        val rental = client.getCurrentRide().rental!!
        assertEquals(text(later), rental.returnDate)

        try {
            // One hour past rentalMaxExtensionDate is refused with a 400 whose body says
            // not_available, and the return date from the first extension is kept.
            client.extendBooking(text(LocalDateTime.parse(rental.rentalMaxExtensionDate).plusHours(1)))
            fail("a return date after the latest one was taken")
        } catch (e: HttpException) {
            assertEquals(400, e.code())
            assertTrue(e.response()!!.errorBody()!!.string().contains("not_available"))
        }
        assertEquals(text(later), client.getCurrentRide().rental!!.returnDate)
    }

    @Test
    fun cancelsABookingThatHasNotStarted() = runBlocking {
        rig.account.creditCardSaved = true
        book(model("Compact"))

        assertTrue(client.cancelBooking() is CancelBookingResponseSuccess)
        // After the cancellation, no rental is current.
        assertNull(client.getCurrentRide().rental)
        // the car is free again
        assertEquals(listOf("Compact", "Van"), (carsAtCentre() as AvailableCarsResponseSuccess).cars.map { it.name })
    }

    @Test
    fun aStartedRentalOrNoBookingCanNotBeCancelled() = runBlocking {
        rig.account.creditCardSaved = true
        // With nothing booked, cancelling gives an error object instead of throwing.
        val none = client.cancelBooking() as CancelBookingResponseError
        assertEquals("no_booking", none.error)

        // A pickup one hour ahead, truncated to the minute, lets the two-hour clock shift below
        // move past it.
        book(model("Compact"), from = LocalDateTime.now().plusHours(1).truncatedTo(ChronoUnit.MINUTES))
        // the pick-up time passes
        val offset = java.time.Duration.ofHours(2).toMillis()
        // The server state's clock now runs two hours ahead, so the pickup time lies in the past
        // and the rental counts as started.
        rig.state.clock = java.util.function.LongSupplier { System.currentTimeMillis() + offset }
        assertEquals("ACTIVE", client.getCurrentRide().rental!!.status)
        val started = client.cancelBooking() as CancelBookingResponseError
        // The refused cancellation leaves the rental ACTIVE.
        assertEquals("rental_started", started.error)
        assertEquals("ACTIVE", client.getCurrentRide().rental!!.status)
    }

    @Test
    fun checksADateRange() = runBlocking {
        // A valid range returns normally. Each bad range below must throw a 400 whose body names
        // its reason.
        client.validateDateRange(text(pickup), text(returnAt))
        for ((from, to, code) in listOf(
            Triple(returnAt, pickup, "bad_range"),
            Triple(pickup.minusDays(2), pickup.minusDays(1), "in_past"),
            Triple(pickup, pickup.plusMinutes(30), "too_short"),
        )) {
            try {
                client.validateDateRange(text(from), text(to))
                fail("$from - $to was taken")
            } catch (e: HttpException) {
                assertEquals(400, e.code())
                // Quoting the code matches it as a whole JSON string, not as part of a longer one.
                assertTrue(e.response()!!.errorBody()!!.string().contains("\"$code\""))
            }
        }
    }

    @Test
    fun storesTheRentalZonesOfTheRidersFleet() = runBlocking {
        // Nothing is stored before the first refresh.
        rig.database.zoneDao().getSharingZones().first().let { assertEquals(emptyList<Any>(), it) }
        client.refreshZones()

        val stored = rig.database.zoneDao().getRentalZones().first().sortedBy { it.id }
        // The stored rows keep the server's zone ids, prefix them with ParkZone for the primary
        // key, and carry the badge, the allowed return zones and the RENTAL control flow.
        assertEquals(listOf(centre, airport), stored.map { it.id })
        assertEquals(listOf("ParkZone$centre", "ParkZone$airport"), stored.map { it.primaryKey })
        assertEquals("Centre station", stored[0].badge!!.title)
        assertEquals(listOf(centre, airport), stored[0].returnZoneIds)
        assertEquals("RENTAL", stored[0].controlFlow)
        val settings = rig.preferences.dispatcher.first()
        // A refresh also records the fleet and the language the stored zones belong to; the
        // language is the app's current one.
        assertEquals(rig.rentalFleet.id, settings.rentalZoneFleetId)
        assertEquals(settings.appLanguageCode, settings.rentalZoneLanguageCode)

        // a zone taken away on the server is gone after the next refresh; sharing rows stay
        ZonesArea.zones(rig.state).remove(airport)
        client.refreshZones()
        // A refresh replaces the stored rental zones instead of adding to them.
        assertEquals(listOf(centre), rig.database.zoneDao().getRentalZones().first().map { it.id })
    }

    @Test
    fun errorsOfTheCarListModelDetailsAndBookingComeBackAsTheirBodies() = runBlocking {
        // no card, no payment method: the booking asks for a card
        val compact = model("Compact")
        // Here no card is saved and the payment method id is an empty string instead of book's
        // card id.
        val noCard = client.bookVehicle(centre, airport, text(pickup), text(returnAt), compact.id, emptyList(), "", null, rig.rentalFleet.id)
        assertTrue((noCard as BookVehicleResponseError).actionSaveCard)

        rig.account.creditCardSaved = true
        assertTrue(book(compact) is BookVehicleResponseSuccess)
        // A second booking while one is active fails with booking_active.
        assertEquals("booking_active", (book(compact) as BookVehicleResponseError).error)

        // a fleet the rider is not in: the car list and model details answer with the rider's fleets
        val other = rig.state.addFleet("Private rental", "SECRET", true)
        // The car list accepts null zones. The error lists only the rental fleet the rider belongs
        // to, not the requested one.
        val cars = client.fetchAvailableCars(null, null, text(pickup), text(returnAt), other.id) as AvailableCarsResponseError
        assertEquals(listOf(rig.rentalFleet.id), cars.rentalFleets!!.map { it.id })
        val details = client.fetchModelDetails {
            ModelDetailsBody(centre, airport, text(pickup), text(returnAt), compact.id, emptyList(), null, other.id)
        } as ModelDetailsResponseError
        assertEquals(listOf(rig.rentalFleet.id), details.rentalFleets!!.map { it.id })
    }

    @Test
    fun aClosedSessionIsEndedOnceAndTheCallFails() = runBlocking {
        // An access token the server's sessions do not contain.
        rig.preferences.saveAccessToken("expired")
        // Each of the three calls must throw a 401 and raise sessionEnds by exactly one.
        for (call in listOf<suspend () -> Any?>({ client.getCurrentRide() }, { client.cancelBooking() }, { client.refreshZones() })) {
            val before = rig.sessionEnds
            try {
                call()
                fail("a call without a session went through")
            } catch (e: HttpException) {
                assertEquals(401, e.code())
            }
            assertEquals(before + 1, rig.sessionEnds)
        }
        // The failed refresh stored no zones.
        assertEquals(emptyList<Any>(), rig.database.zoneDao().getRentalZones().first())
    }

    @Test
    fun theRentalZonesFollowTheRidersRentalFleet() = runBlocking {
        // a rider without a rental fleet (-1) gets no zones and nothing is stored
        rig.preferences.dataStore.edit(SetRentalFleetId(-1, null) as suspend (MutablePreferences) -> Unit)
        try {
            client.refreshZones()
            fail("zones of no fleet were loaded")
        } catch (e: HttpException) {
            // A 404 does not count as a session end: sessionEnds stays 0, unlike after a 401.
            assertEquals(404, e.code())
        }
        assertEquals(emptyList<Any>(), rig.database.zoneDao().getRentalZones().first())
        assertEquals(0, rig.sessionEnds)
    }
}
