/*
 * Checks AddPaymentCardRoutes.defaultCommand against a bare NavController whose graph holds plain
 * destinations from a minimal navigator, so navigation runs without any UI. The command must open
 * the add-card route as single top. It must also pass its args in argumentPlaceholder as
 * URL-encoded JSON that decodes to an equal AddPaymentCardArgs.
 */
package app.camera.compose

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.get
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentRoutesTest {
    /**
     * The navigator provider looks navigators up by this name, and the destination builder below
     * finds it through that name.
     */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Builds a graph of homeRoute as the start plus the given routes, all on ScreenNavigator.
     */
    private fun controller(vararg routes: String): NavController {
        val navController = NavController(ApplicationProvider.getApplicationContext())
        navController.navigatorProvider.addNavigator(ScreenNavigator())
        navController.graph = navController.createGraph(startDestination = "homeRoute") {
            (listOf("homeRoute") + routes).forEach { destination(NavDestinationBuilder(provider[ScreenNavigator::class], it)) }
        }
        return navController
    }

    @Test
    fun addCardRouteOpensTheScreenWithItsArguments() {
        val navController = controller("addPaymentCardRoute/{argumentPlaceholder}")
        // A message with the characters that URL decoding would change.
        val args = AddPaymentCardArgs(onDismissPopUpTo = "walletRoute", message = "50% off + 1 ride", controlFlow = "topUp")

        // Executing the command is what performs the navigation on the controller.
        val command = AddPaymentCardRoutes.defaultCommand(args)
        command.execute(navController)

        val entry = navController.currentBackStackEntry!!
        assertEquals("addPaymentCardRoute/{argumentPlaceholder}", entry.destination.route)
        // options is expected to be set and to ask for single-top.
        assertTrue(command.options!!.shouldLaunchSingleTop())
        // The screen reads its argument as the view models do: URL-decoded, then JSON.
        val json = URLDecoder.decode(entry.arguments!!.getString("argumentPlaceholder"), "utf-8")
        assertEquals(args, Moshi.Builder().build().adapter(AddPaymentCardArgs::class.java).fromJson(json))
    }
}
