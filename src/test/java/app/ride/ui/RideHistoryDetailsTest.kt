/*
 * Renders RideHistoryScreen for a fixed past ride with no texts loaded, so labels appear as their
 * keys, and checks how the flow argument and the invoice URL change what is shown. A TAXI ride
 * lists its driver and hands its invoice URL to the download callback. A SHARING ride lists its
 * vehicle number, and an empty invoice URL hides the download button.
 */
package app.ride.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.functional.StringProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import tormevan.core.data.map.Coordinates
import tormevan.rider.data.ridehistory.RideHistory

/** The details of a past ride (rideHistoryDetailsRoute): its route, rows and invoice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RideHistoryDetailsTest {
    @get:Rule
    val compose = createComposeRule()

    // No texts are loaded, so every label reads as its key.
    private val ride = RideHistory(
        id = 42, info = "Old Town - Station", price = "3.40 EUR", date = "14.12.2026 09:10",
        priceInfo = "12 min", vehicleNr = "SC-0007", driverInfo = "Anna, Skoda Octavia",
        invoiceUrl = "https://invoices.example/42.pdf",
        waypoints = listOf(Coordinates(24.10, 56.94), Coordinates(24.12, 56.95)),
    )

    @Test
    fun taxiRideShowsItsDriverAndDownloadsTheInvoice() {
        // Set by the download callback, so the assertion sees the URL the button handed over.
        var invoice: String? = null
        compose.setContent { RideHistoryScreen(StringProvider(), ride, {}, { invoice = it }, false, "TAXI") }

        compose.onNodeWithText("taxi.history.driver.title").assertExists()
        compose.onNodeWithText("Anna, Skoda Octavia").assertExists()
        // The ride id, 42, is shown as plain text.
        compose.onNodeWithText("42").assertExists()
        // the button takes no click within 300 ms of the clock's start (its throttle)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithText("history.download.invoice.button").performClick()
        assertEquals("https://invoices.example/42.pdf", invoice)
    }

    @Test
    fun sharedRideShowsItsVehicleAndNoInvoiceWithoutOne() {
        // An empty invoice URL together with the SHARING flow: the vehicle row shows, and neither
        // the driver row nor the download button does.
        compose.setContent { RideHistoryScreen(StringProvider(), ride.copy(invoiceUrl = ""), {}, {}, false, "SHARING") }

        compose.onNodeWithText("history.vehicle.title").assertExists()
        compose.onNodeWithText("SC-0007").assertExists()
        compose.onNodeWithText("taxi.history.driver.title").assertDoesNotExist()
        compose.onNodeWithText("history.download.invoice.button").assertDoesNotExist()
    }
}
