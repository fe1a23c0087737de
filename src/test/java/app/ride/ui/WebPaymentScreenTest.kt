/*
 * Shows WebPaymentScreen for a WebPaymentViewModel and drives it the way the loaded page would,
 * either through the JavaScript interface registered as ideal or by handing addresses to the web
 * view client's shouldOverrideUrlLoading. TestNavigation holds walletRoute with the payment route
 * on top. Each way of leaving sends a command on the channel, which the test executes; results are
 * then read from the saved state of the entry on top. The localisation manager's AppService throws
 * on any call, so these screens must render without a request.
 */
package app.ride.ui

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.init.AppService
import app.init.LocalizationManager
import app.navigation.WebPaymentViewModel
import app.payment.PaymentResultHandler
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import java.lang.reflect.Proxy
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.webpayment.WebPaymentArgs

/** webPaymentRoute's page: the provider's page in a web view reports how the payment ended. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebPaymentScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val navigation = TestNavigation(ApplicationProvider.getApplicationContext(), "walletRoute", "webPaymentRoute/{argumentPlaceholder}")
    /**
     * Every call on this proxy throws "no request"; the asserted texts are the keys themselves.
     */
    private val strings = LocalizationManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppService::class.java)) { _, _, _ -> error("no request") } as AppService)

    @After
    fun tearDown() = navigation.close()

    /**
     * Navigates to a payment route first so that leaving pops back to walletRoute. It then finds
     * the web view among the activity's views, checks that it loaded the view model's address, and
     * returns the bridge object the page calls.
     */
    private fun showPage(): PaymentResultHandler {
        navigation.controller.navigate("webPaymentRoute/x")
        val page = WebPaymentViewModel(strings, PaymentsFixture.savedState(WebPaymentArgs("https://pay.example/1", "IDEAL")), navigation.channel)
        compose.setContent { WebPaymentScreen(page) }
        compose.waitForIdle()
        val web = findWebView(compose.activity.window.decorView)!!
        assertEquals("https://pay.example/1", shadowOf(web).lastLoadedUrl)
        return shadowOf(web).getJavascriptInterface("ideal") as PaymentResultHandler
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when there
     * is none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Executes the next command sent on the channel against the controller; the !! fails the test
     * if the screen sent no command.
     */
    private fun leave() = navigation.channel.execute(navigation.nextCommand()!!)
    /**
     * Reads a result from the entry now on top, which after leave is walletRoute.
     */
    private fun result(key: String): Any? = navigation.controller.currentBackStackEntry!!.savedStateHandle[key]

    @Test
    fun thePagesSuccessShowsTheDialogWhoseButtonClosesThePageWithTheSuccess() {
        // Calling paymentSuccess on the bridge opens the success dialog; its close button then
        // sends the pop carrying true under WebPaymentSuccessNavigationResult.
        showPage().paymentSuccess()
        compose.onNodeWithText("ideal.payment.success").assertExists()
        compose.onNodeWithText("close.button").performClick()
        leave()
        assertEquals("walletRoute", navigation.controller.currentDestination?.route)
        assertEquals(true, result("WebPaymentSuccessNavigationResult"))
    }

    @Test
    fun thePagesSuccessAddressShowsTheDialogAndItsNoDialogAddressLeavesWithTheSuccess() {
        showPage()
        val web = findWebView(compose.activity.window.decorView)!!
        // the page ends the payment by opening /<provider>/payment/<outcome>
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("https://pay.example/IDEAL/payment/success?id=1"))
        compose.onNodeWithText("ideal.payment.success").assertExists()

        // The success-no-dialog ending leaves without a dialog tap and carries the same success
        // result.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("https://pay.example/ideal/payment/success-no-dialog"))
        compose.waitForIdle()
        leave()
        assertEquals("walletRoute", navigation.controller.currentDestination?.route)
        assertEquals(true, result("WebPaymentSuccessNavigationResult"))
    }

    @Test
    fun onATurkishPhoneThePagesSuccessAddressStillShowsTheSuccess() {
        // Sets the default locale to Turkish, where lower-casing "I" gives a dotless "ı", and
        // restores the saved locale in finally so later tests run with the device's locale; the
        // IDEAL segment must still be recognised.
        val deviceLocale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("tr-TR"))
        try {
            showPage()
            val web = findWebView(compose.activity.window.decorView)!!
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("https://pay.example/IDEAL/payment/success?id=1"))
            compose.onNodeWithText("ideal.payment.success").assertExists()
        } finally {
            Locale.setDefault(deviceLocale)
        }
    }

    /**
     * A main-frame GET without gesture, redirect or headers; only its address matters to the
     * checks.
     */
    private fun request(address: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(address)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun aSavedCardLeavesOnceWithTheCardAndTheHeadersCloseLeavesWithNothing() {
        val bridge = showPage()
        // cardSaved followed by paymentSuccessNoDialog leads to one pop carrying the card-added
        // result, and nextCommand(300) returning null shows that no second command follows within
        // that wait.
        bridge.cardSaved()
        bridge.paymentSuccessNoDialog()
        compose.waitForIdle()
        leave()
        assertEquals(true, result("WebPaymentCardAddedNavigationResult"))
        assertNull(navigation.nextCommand(300))

        // A fresh payment route is pushed so that the header's close has something to pop; it
        // returns to walletRoute and sets no success result.
        navigation.controller.navigate("webPaymentRoute/y")
        compose.onNodeWithContentDescription("close").performClick()
        leave()
        assertEquals("walletRoute", navigation.controller.currentDestination?.route)
        assertNull(result("WebPaymentSuccessNavigationResult"))
    }
}
