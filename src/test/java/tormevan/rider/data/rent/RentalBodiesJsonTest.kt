/*
 * Checks the request and reply bodies of the rental calls through the app's Moshi, running under
 * Robolectric with the plain Application class. A shared vehicle-model literal is spliced into
 * each reply, so every test reads the same nested car. The tests cover the exact booking body and
 * a rental read with its vehicle. They also cover enum fallbacks for values the app does not know,
 * default lists and flags, the required localized title, and the refused-booking body.
 */
package tormevan.rider.data.rent

import app.vehicle.api.CardLayout
import app.vehicle.api.FuelType
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.rider.data.appMoshi
import tormevan.rider.data.user.Fleet

/** The bodies of the rental calls (available cars, booking), through the app's Moshi. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RentalBodiesJsonTest {
    private val moshi = appMoshi()

    /**
     * The car is spliced into replies as vehicle_model through string templates; it carries no
     * pricing-package key.
     */
    private val car = """{"id":4,"name":"Golf","price":"30 EUR","pricing":"per day","extras":["GPS"],
        "image_url":"https://x/golf.png","type":"CAR"}"""

    @Test
    fun bookingSendsTheChosenCarAndReadsTheRentalWithItsVehicle() {
        val body = BookVehicleBody(startZoneId = 1, endZoneId = 2, pickupDate = "2024-06-01 10:00",
            returnDate = "2024-06-03 10:00", vehicleModelId = 4, addons = listOf(7, 8), paymentMethodId = null,
            fleetId = 9)
        // The property names map to different keys, such as startZoneId to pick_up_location, and
        // the null paymentMethodId is left out of the text entirely.
        assertEquals("""{"pick_up_location":1,"return_location":2,"pick_up_date":"2024-06-01 10:00",""" +
            """"return_date":"2024-06-03 10:00","vehicle_model":4,"addons":[7,8],"fleet_id":9}""",
            moshi.adapter(BookVehicleBody::class.java).toJson(body))

        val reply = moshi.adapter(BookVehicleResponseSuccess::class.java).fromJson(
            """{"rental":{"id":11,"pick_up_date":"2024-06-01 10:00","return_date":"2024-06-03 10:00",
            "vehicle_id":21,"vehicle_model":$car,"status":"BOOKED"},
            "vehicle":{"id":21,"model_id":4,"coordinates":{"longitude":24.1,"latitude":56.9},
            "card_layout":"EXTENDED","fuel_type":"GASOLINE"}}""")!!
        assertEquals(11, reply.rental.id)
        assertEquals("Golf", reply.rental.vehicleModel.name)
        // The rental JSON has no damage-report key, so damageReportEnabled is false.
        assertEquals(false, reply.rental.damageReportEnabled)
        assertEquals(CardLayout.EXTENDED, reply.vehicle.cardLayout)
        assertEquals(FuelType.GASOLINE, reply.vehicle.fuelType)
        // The vehicle JSON has no battery key, so batteryMode defaults to "MEDIUM".
        assertEquals("MEDIUM", reply.vehicle.batteryMode)
    }

    @Test
    fun vehicleKindsTheAppDoesNotKnowFallBackInsteadOfFailing() {
        val vehicle = moshi.adapter(BookVehicleResponseSuccess::class.java).fromJson(
            """{"rental":{"id":1,"pick_up_date":"a","return_date":"b","vehicle_id":2,"vehicle_model":$car,
            "status":"BOOKED"},"vehicle":{"id":2,"model_id":4,"coordinates":{"longitude":0.0,"latitude":0.0},
            "card_layout":"CAROUSEL","fuel_type":"HYDROGEN"}}""")!!.vehicle
        // The unknown layout "CAROUSEL" reads as SIMPLE instead of throwing.
        assertEquals(CardLayout.SIMPLE, vehicle.cardLayout)
        // The unknown fuel "HYDROGEN" reads as ELECTRIC.
        assertEquals(FuelType.ELECTRIC, vehicle.fuelType)
    }

    @Test
    fun availableCarsNeedTheirTitleAndDefaultTheLists() {
        val adapter = moshi.adapter(AvailableCarsResponseSuccess::class.java)
        val reply = adapter.fromJson("""{"vehicle_models":[$car],"localized_title":"Cars"}""")!!
        assertEquals(listOf(4), reply.cars.map { it.id })
        // The reply has no list of closest cars, so it defaults to an empty list.
        assertEquals(emptyList<RentVehicleModel>(), reply.closestAvailableCars)
        // The car literal has no pricing-package key, so hasPricingPackages is false.
        assertEquals(false, reply.cars[0].hasPricingPackages)
        // The message names both the Kotlin property and its JSON key.
        assertEquals("Required value 'title' (JSON name 'localized_title') missing at \$",
            assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"vehicle_models":[]}""") }.message)
    }

    @Test
    fun refusedBookingCarriesWhatTheUserMustDoNext() {
        val error = moshi.adapter(BookVehicleResponseError::class.java).fromJson(
            """{"message":"Top up first","action_open_wallet":true,"rental_fleets":[{"id":3,"title":"City"}]}""")!!
        assertEquals("Top up first", error.message)
        assertEquals(true, error.actionOpenWallet)
        // actionSaveCard is absent and defaults to false.
        assertEquals(false, error.actionSaveCard)
        // Each fleet object reads into a Fleet built from its id and title.
        assertEquals(listOf(Fleet(3, "City")), error.rentalFleets)
    }
}
