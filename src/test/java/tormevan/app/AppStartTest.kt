package tormevan.app

import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.MutableCreationExtras
import addoninfo.AddonInfoViewModel
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.AppStartArea
import stubs.server.StubServer
import tormevan.app.features.SecondActivity

/**
 * The app as a rider opens it: the launcher starts it against the stand-in server, the app tells
 * the server it was opened and downloads its texts, and the first screen shows. Also the start
 * command of the README: it saves what the first screens show under target/app-start/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
// Real drawing, so the saved picture shows the screen (vector images need it).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun appStartsToItsFirstScreen() {
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        val controller = AppRun.open(AppRun.launcherIntent())
        val activity = controller.get()
        save("splash", activity)

        val navigation = AppRun.navigation(activity)
        // No session is stored, so the app leaves its splash screen for registration.
        AppRun.waitFor("the first screen") { navigation.currentDestination?.route == "registrationRoute" }
        AppRun.waitFor("the app's texts") { application.dataStore.loaded }
        // The app tells the server it was opened in a request of its own, which the first screen does not wait for.
        AppRun.waitFor("the app's open request") { server.state().requestLog().drop(earlier).any { it.startsWith("POST /app/api/v1/user/open/app -> 200") } }
        compose.waitForIdle()
        save("first-screen", activity)

        // What the server answered since this class started (the app makes its first requests as it
        // is created, before the test runs).
        val requests = server.state().requestLog().drop(earlier)
        assertTrue(requests.toString(), requests.any { it.startsWith("POST /app/api/v1/user/open/app -> 200") })
        assertTrue(requests.toString(), requests.any { it.contains("/user/localization -> 200") })
        assertEquals("registrationRoute", navigation.currentBackStackEntry?.destination?.route)
        // The splash screen is gone: back from the first screen leaves the app.
        assertTrue(navigation.currentBackStack.value.none { it.destination.route == "splashRoute" })
    }

    @Test
    fun routesGetTheirViewModelsFromTheAppsGraph() {
        val activity = AppRun.open(AppRun.launcherIntent()).get()
        val navigation = AppRun.navigation(activity)
        AppRun.waitFor("the first screen") { navigation.currentDestination?.route == "registrationRoute" }

        val args = URLEncoder.encode("""{"link":"https://pay.example/1","paymentProvider":"IDEAL"}""", "utf-8")
        navigation.navigate("webPaymentRoute/$args")
        // The page shows only with its view model (the app's graph makes it from the route's arguments).
        AppRun.waitFor("the payment page") {
            compose.onAllNodesWithText("payment.view.title", substring = true).fetchSemanticsNodes().isNotEmpty()
        }

        // The add-on sheet's view model, asked of the app's factory as its route asks for it.
        val addon = """{"addon":{"id":7,"title":"Helmet","price_info":"1 EUR","description":"-"},"selected":true,"vehicleModelId":3,"enabled":true}"""
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras)
        extras[DEFAULT_ARGS_KEY] = bundleOf("argumentPlaceholder" to URLEncoder.encode(addon, "utf-8"))
        val sheet = ViewModelProvider.create(ViewModelStore(), activity.defaultViewModelProviderFactory, extras)[AddonInfoViewModel::class]
        assertEquals(7, sheet.args.addon.id)
    }

    @Test
    fun anUpdateRequiredAtStartShowsTheUpdateDialogOverTheFirstScreen() {
        AppStartArea.settings(server.state()).minimumAppVersion = "99.0"
        try {
            val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
            AppRun.waitFor("the update dialog over the first screen") {
                navigation.currentDestination?.route == "mandatoryUpdateRoute/{argumentPlaceholder}" &&
                    navigation.previousBackStackEntry?.destination?.route == "registrationRoute"
            }
            AppRun.waitFor("the dialog's button") { compose.onAllNodesWithText("alert_update_ok").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            AppStartArea.settings(server.state()).minimumAppVersion = null
        }
    }

    /** The screen as a picture and as the text its elements carry, under target/app-start/. */
    private fun save(name: String, activity: SecondActivity) {
        val dir = File("target/app-start").apply { mkdirs() }
        val view = activity.window.decorView
        if (view.width > 0 && view.height > 0) {
            File(dir, "$name.png").outputStream().use { view.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        File(dir, "$name.txt").writeText(compose.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE))
    }

    @After
    fun closeApp() = AppRun.close(ApplicationProvider.getApplicationContext())

    companion object {
        private lateinit var server: StubServer
        private var earlier = 0

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
            earlier = server.state().requestLog().size
        }
    }
}
