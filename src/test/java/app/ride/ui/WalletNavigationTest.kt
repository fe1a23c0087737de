/*
 * Checks that createWalletRoute puts WalletArgs after walletRoute/ as JSON that has to be
 * URL-decoded twice to be read back, and that it asks for a single-top launch. The args hold "+"
 * and "%", so a single decoding would not give back the same JSON.
 */
package app.ride.ui

import com.squareup.moshi.Moshi
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tormevan.app.ui.screens.wallet.WalletArgs

class WalletNavigationTest {
    @Test
    fun theWalletRouteCarriesItsArgumentsOnceOnTop() {
        val args = WalletArgs(controlFlow = "ride+100%", isNeedAddCard = true, requiredAmount = 250L)
        val command = WalletNavigationKt.createWalletRoute(args)
        assertTrue(command.route.startsWith("walletRoute/"))
        // one decoding by the graph, then the escaped "%" and "+" of the JSON itself
        val json = URLDecoder.decode(URLDecoder.decode(command.route.removePrefix("walletRoute/"), "utf-8"), "utf-8")
        assertEquals(args, Moshi.Builder().build().adapter(WalletArgs::class.java).fromJson(json))
        assertTrue(command.options!!.shouldLaunchSingleTop())
    }
}
