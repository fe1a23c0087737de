/*
 * Prices a rental model through VehicleRideRepository, which is wired to the rig's HTTP API,
 * session and Moshi. It checks the per-day price, the add-on titles and the price for a chosen
 * date span. A second call with an unknown model id must fail with HTTP 404. The rig is created
 * with each test instance and closed in tearDown.
 */
package app.vehicle.api

import app.navigation3.NavigationChannel
import app.rider.session.UserApi
import app.rider.session.UserRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rental.RentalTestRig
import retrofit2.HttpException
import stubs.server.RentalArea

/** The prices of a rental car or model, through the vehicle repository, from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehiclePricingTest {
    private val rig = RentalTestRig()
    /**
     * The repository gets a real UserRepository built over the same rig, so its user dependency
     * talks to the same server state as the vehicle calls.
     */
    private val repository = VehicleRideRepository(
        rig.api(VehicleApi::class.java),
        UserRepository(RuntimeEnvironment.getApplication(), rig.api(UserApi::class.java), rig.preferences, rig.moshi, NavigationChannel(), Dispatchers.IO),
        rig.session,
        Dispatchers.IO,
        rig.moshi,
    )

    @After
    fun tearDown() = rig.close()

    @Test
    fun pricesAModelPerDayWithItsAddonsAndForTheChosenDates() = runBlocking {
        val van = RentalArea.rentals(rig.state).model(2)
        // Truncating to the hour leaves zero minutes, seconds and nanos, so the ISO formatter
        // prints whole hours with no fraction.
        val from = LocalDateTime.now().plusDays(1).truncatedTo(ChronoUnit.HOURS)
        // Start and end are two days and one hour apart, for example 10:00 tomorrow to 11:00 two
        // days later. That counts as three started days: 3 × 69.00 = 207.00 EUR.
        val dates = listOf(from, from.plusDays(2).plusHours(1)).map { it.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) }

        val pricing = repository.vehiclePricing(null, van.id, null, null, dates[0], dates[1])

        assertEquals("Van", van.name)
        assertEquals("69.00 EUR", pricing.priceGroups[0].price.info)
        assertEquals(listOf("Child seat", "Full insurance"), pricing.priceGroups[0].subPricing.map { it.title })
        // three started days
        assertEquals("207.00 EUR", pricing.priceGroups[1].price.info)
        try {
            repository.vehiclePricing(null, 999, null, null, null, null)
            fail("a model that does not exist was priced")
        } catch (e: HttpException) {
            // Retrofit raises HttpException for a non-2xx answer, and code() gives its status.
            assertEquals(404, e.code())
        }
    }
}
