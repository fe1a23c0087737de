/*
 * Tests WebPaymentViewModel on a TestNavigation controller whose back stack is built in setUp as
 * home, wallet, payment method and web payment. Each test drives one ending of the payment on the
 * view model, checks its view state flags, then runs the one navigation command that follows and
 * checks which screen ends on top and which result key the screen under it holds. The strings
 * manager gets an AppService proxy that throws on every call, so any request made during a test
 * makes it fail.
 */
package app.navigation

import androidx.test.core.app.ApplicationProvider
import app.init.AppService
import app.init.LocalizationManager
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.webpayment.WebPaymentArgs

/** The provider's payment page: how each ending of the payment leaves it and what it hands back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebPaymentViewModelTest {
    /**
     * The proxy's handler throws for every AppService method, so LocalizationManager can be built
     * without a server, and any request it makes ends the test with "no request".
     */
    private val strings = LocalizationManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppService::class.java)) { _, _, _ -> error("no request") } as AppService)
    private lateinit var navigation: TestNavigation

    @Before
    fun setUp() {
        navigation = TestNavigation(ApplicationProvider.getApplicationContext(), "homeRoute", "walletRoute/{argumentPlaceholder}",
            "paymentMethodRoute/{argumentPlaceholder}", "webPaymentRoute/{argumentPlaceholder}")
        // Navigating with concrete arguments stacks wallet, payment method and web payment above
        // home, so each pop has screens to return to.
        listOf("walletRoute/a", "paymentMethodRoute/b", "webPaymentRoute/c").forEach { navigation.controller.navigate(it) }
    }

    @After
    fun tearDown() = navigation.close()

    /**
     * The arguments reach the view model as URL-encoded JSON of WebPaymentArgs; a null popUpTo
     * means no screen to pop past.
     */
    private fun page(popUpTo: String? = null) =
        WebPaymentViewModel(strings, PaymentsFixture.savedState(WebPaymentArgs("https://pay.example/1", "IDEAL", popUpTo)), navigation.channel)

    /**
     * nextCommand waits up to a minute and then gives null, so the !! fails a test whose action
     * sends no command.
     */
    private fun runNext() = navigation.channel.execute(navigation.nextCommand()!!)
    private fun current() = navigation.controller.currentDestination?.route
    /**
     * getBackStackEntry throws when the route is not on the back stack, so reading a result also
     * checks that the screen is still there.
     */
    private fun result(route: String, key: String): Any? = navigation.controller.getBackStackEntry(route).savedStateHandle[key]

    @Test
    fun aSuccessShowsItsDialogWhoseButtonReturnsPastTheGivenScreenWithTheSuccess() {
        val page = page(popUpTo = "paymentMethodRoute/{argumentPlaceholder}")
        page.onPaymentSuccess()
        // After a success only the first flag is set; the error and expiry test sets the other
        // two.
        assertEquals(WebPaymentViewState(true, false, false), page.viewStateFlow().value)

        WebPaymentNavAction(1, page).invoke()
        runNext()
        // Popping up to the payment method route removes it too, so the wallet is on top and
        // receives the success.
        assertEquals("walletRoute/{argumentPlaceholder}", current())
        assertEquals(true, result("walletRoute/{argumentPlaceholder}", "WebPaymentSuccessNavigationResult"))
    }

    @Test
    fun failureAndExpiryShowTheirDialogsWhoseButtonLeavesWithNothing() {
        val page = page()
        page.onPaymentError()
        page.onPaymentExpired()
        assertEquals(WebPaymentViewState(false, true, true), page.viewStateFlow().value)

        WebPaymentNavAction(2, page).invoke()
        runNext()
        // Without popUpTo only the web payment screen goes, and the payment method screen is left
        // with no success result.
        assertEquals("paymentMethodRoute/{argumentPlaceholder}", current())
        assertNull(result("paymentMethodRoute/{argumentPlaceholder}", "WebPaymentSuccessNavigationResult"))
    }

    @Test
    fun aSavedCardIsHandedToTheScreenBelow() {
        // Saving a card sends its command at once, with no dialog action between.
        page().onCardSaved()
        runNext()
        assertEquals("paymentMethodRoute/{argumentPlaceholder}", current())
        assertEquals(true, result("paymentMethodRoute/{argumentPlaceholder}", "WebPaymentCardAddedNavigationResult"))
    }
}
