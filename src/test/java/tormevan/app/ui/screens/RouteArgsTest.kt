/*
 * Each test writes an argument object with app.payment2.Routes.route, navigates a fresh
 * NavHostController to the result and parses the argument that Navigation extracted. A change in
 * writing, matching or reading the value therefore fails the test. Equality of the data classes
 * does the checking. One test reads a hand-written route instead, to check Moshi's error for a
 * missing required key and the values it gives absent keys.
 */
package tormevan.app.ui.screens

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.cynoria.CynoRiaArgs
import tormevan.app.ui.screens.endride.EndRideArgs
import tormevan.app.ui.screens.reservation.ReservationArgs
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsArgs
import tormevan.app.ui.screens.startride.StartRideArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.app.ui.screens.webview.WebViewArgs
import tormevan.core.data.map.Coordinates

/**
 * Route arguments go the whole way: written as screens write them (Moshi, '%' and '+' escaped,
 * URL-encoded into the route), matched by Navigation, then read as the route's view model reads
 * them (the "argumentPlaceholder" argument, URL-decoded, parsed by Moshi).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteArgsTest {
    private val moshi = Moshi.Builder().build()

    private fun <T> route(pattern: String, type: Class<T>, args: T): String = app.payment2.Routes.route(pattern, args as Any)

    /**
     * Each call builds its own controller with a splash start and the one route pattern, so routes
     * from different tests never share a graph.
     */
    private fun <T> read(pattern: String, route: String, type: Class<T>): T? {
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = navController.createGraph(startDestination = "splashRoute") {
            composable("splashRoute") {}
            composable(pattern) {}
        }
        navController.navigate(route)
        // The non-null assertions fail the test if Navigation did not match the route or did not
        // extract the argument.
        val raw = navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder")!!
        // The argument is decoded once here, after Navigation's own matching. URLDecoder turns '+'
        // into a space and %xx into its character.
        return moshi.adapter(type).fromJson(URLDecoder.decode(raw, "utf-8"))
    }

    private fun <T : Any> roundTrip(pattern: String, args: T): T? =
        read(pattern, route(pattern, args.javaClass, args), args.javaClass)

    @Test
    fun walletOpenedWithOnlyItsFlowReadsTheDefaults() {
        // Only the flow is given, and the equality shows the defaulted fields come back as their
        // defaults.
        assertEquals(WalletArgs("SHARING"), roundTrip("walletRoute/{argumentPlaceholder}", WalletArgs("SHARING")))
        val topUp = WalletArgs("TAXI", isNeedAddCard = true, requiredAmount = 1250L)
        assertEquals(topUp, roundTrip("walletRoute/{argumentPlaceholder}", topUp))
    }

    @Test
    fun webViewLinkAndTitleKeepPercentPlusAndSpaces() {
        // The link holds '+', '%20', '&' and '#', and the title holds '&', '%' and '+': characters
        // that URL decoding would change or cut off.
        val args = WebViewArgs("https://help.example/faq?q=a+b%20c&lang=lv#top", "Terms & 100% + more")
        assertEquals(args, roundTrip("webViewRoute/{argumentPlaceholder}", args))
    }

    @Test
    fun endRidePhotoTextsKeepTheirNestingAndNullTitle() {
        // A null title and an empty inner list must both survive the trip unchanged.
        val args = EndRideArgs("SHARING", 42, null, listOf(listOf("Front", "Back"), emptyList()), true)
        assertEquals(args, roundTrip("endRideRoute/{argumentPlaceholder}", args))
    }

    @Test
    fun reservationOfAParkedCarCarriesCoreCoordinates() {
        val args = CynoRiaArgs(7, "Model 3", 15, damageReporting = false, coordinates = Coordinates(24.1, 56.9))
        assertEquals(args, roundTrip("cynoRiaRoute/{argumentPlaceholder}", args))
        // Two nulls: nullable fields must come back as null, not as absent or empty values.
        val nameless = ReservationArgs(7, null, null)
        assertEquals(nameless, roundTrip("reservationRoute/{argumentPlaceholder}", nameless))
    }

    @Test
    fun argumentsReadWithDefaultsForAbsentKeysAndRejectMissingRequiredOnes() {
        val pattern = "rideHistoryDetailsRoute/{argumentPlaceholder}"
        // The route is written by hand with only controlFlow, not through Routes.route, so the
        // required rideId is left out.
        val encoded = pattern.replace("{argumentPlaceholder}", URLEncoder.encode("""{"controlFlow":"HISTORY"}""", "utf-8"))
        // '$' is the JSON path of the document root, where Moshi found the object incomplete.
        assertEquals("Required value 'rideId' missing at \$",
            assertThrows(JsonDataException::class.java) {
                read(pattern, encoded, RideHistoryDetailsArgs::class.java)
            }.message)
        // Absent nullable keys read as null, absent defaulted ones as their default; unknown keys are skipped.
        val started = moshi.adapter(StartRideArgs::class.java)
            .fromJson("""{"controlFlow":"SHARING","vehicleId":1,"vehicleModelId":2,"x":[1]}""")!!
        // The unknown key x is skipped. The fields after vehicleModelId come back null, or empty
        // for the list, as their defaults.
        assertEquals(StartRideArgs("SHARING", 1, 2, null, null, emptyList(), null), started)
    }
}
