/*
 * Covers two separate screens. The first test uses TestNavigation with the wallet route below the
 * web payment route and builds a WebPaymentViewModel whose LocalizationManager has an AppService
 * that fails on any call. It then composes the success notice. A click only queues a navigation
 * command, which the test pulls and executes itself before it reads the back stack. The second
 * test wraps ToggleWithRail in remembered local state and checks the reported values while it
 * steps the frame clock by hand.
 */
package app.camera.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.functional.StringProvider
import app.init.AppService
import app.init.LocalizationManager
import app.navigation.WebPaymentNavAction
import app.navigation.WebPaymentViewModel
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.webpayment.WebPaymentArgs

/** The web payment page's dialogs (texts by provider, the button leaves the page) and the app's toggle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebPaymentNoticesTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * The controller knows only these two routes, and tearDown closes it after each test.
     */
    private val navigation = TestNavigation(ApplicationProvider.getApplicationContext(), "walletRoute", "webPaymentRoute/{argumentPlaceholder}")

    @After
    fun tearDown() = navigation.close()

    @Test
    fun theSuccessDialogNamesTheProviderAndItsButtonClosesThePageWithTheSuccess() {
        // Opening the web payment route on top of the wallet gives the success button a page to
        // pop back from.
        navigation.controller.navigate("webPaymentRoute/x")
        // Any AppService call throws "no request", so the test fails loudly if the manager asks
        // the server for texts.
        val strings = LocalizationManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppService::class.java)) { _, _, _ -> error("no request") } as AppService)
        val page = WebPaymentViewModel(strings, PaymentsFixture.savedState(WebPaymentArgs("https://pay.example/1", "IDEAL")), navigation.channel)
        compose.setContent {
            // The map covers only the success text, and the button is looked up below by
            // "close.button", a key this map lacks.
            PaymentSuccessNotice(StringProvider(mapOf("ideal.payment.success" to "Paid with iDEAL")), "IDEAL", WebPaymentNavAction(1, page))
        }
        compose.onNodeWithText("Paid with iDEAL").assertExists()
        compose.onNodeWithText("close.button").performClick()
        // nextCommand takes the command the click queued, and `!!` fails the test if there is
        // none. Executing it is what pops the page.
        navigation.channel.execute(navigation.nextCommand()!!)

        assertEquals("walletRoute", navigation.controller.currentDestination?.route)
        // The flag is read from the wallet entry's SavedStateHandle, so the page handed true to
        // the screen below as it closed.
        assertEquals(true, navigation.controller.currentBackStackEntry!!.savedStateHandle["WebPaymentSuccessNavigationResult"])
    }

    @Test
    fun theToggleReportsTheNewState() {
        val reported = mutableListOf<Boolean>()
        // The thumb's slide is not part of the rule: the clock stays, so no animation holds the test up.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            var checked by remember { mutableStateOf(false) }
            // Each change is appended to reported and written back to the remembered state, so the
            // toggle redraws with the new value.
            ToggleWithRail(checked, { reported += it; checked = it })
        }
        compose.onNode(isToggleable()).assertIsOff().performClick()
        // The clock is not advanced automatically, so one frame is stepped to let the click's
        // recomposition show the on state.
        compose.mainClock.advanceTimeByFrame()
        compose.onNode(isToggleable()).assertIsOn()
        // One click gives exactly one report, carrying the new value true rather than the old one.
        assertEquals(listOf(true), reported)
    }
}
