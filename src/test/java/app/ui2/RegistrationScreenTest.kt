/*
 * Shows RegistrationScreen in a one-destination NavHost on a RegistrationViewModel built for an
 * Unregistered rider. The rider's server records sent codes in an outbox the test reads.
 * registration builds the view model and waits until app settings have loaded. The tests fill the
 * form, return ID photos through the scan route's navigation result, or set the network country,
 * then check what the view model takes from each.
 */
package app.ui2

import android.telephony.TelephonyManager
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import analytics.AppRouter
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import java.io.File
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.country.CountryCode
import register.RegistrationViewModel
import register.Unregistered
import subscription.awaitUntil

/** The registration form as the registration route shows it, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
// a phone-sized screen, so the whole form (the continue button last) is on it
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class RegistrationScreenTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * Has no account yet. tearDown closes it after each test.
     */
    private val rider = Unregistered()

    @After
    fun tearDown() = rider.close()

    private fun registration(): RegistrationViewModel {
        val settings = AppSettingsManager(rider.appService(), rider.context).also { it.scope = rider.scope }
        // Localization runs on the rider's scope and keeps its data in the rider's preferences.
        val localization = LocalizationManager(rider.appService()).also { it.scope = rider.scope; it.localStore = rider.preferences }
        val viewModel = RegistrationViewModel(
            SavedStateHandle(), localization, rider.preferences, AppRouter(), rider.requestHolder(), rider.users, settings,
        )
        viewModel.eventChannel = rider.navigation
        // Keeps settings() collected on the rider's scope. awaitUntil then polls until its value
        // is not null, so the screen composes with settings present.
        rider.scope.launch { settings.settings().collect { } }
        awaitUntil("the app settings") { settings.settings().value != null }
        return viewModel
    }

    @Test
    fun theTypedFormAsksForACodeForThePhone() {
        val viewModel = registration()
        // The screen takes a NavHostController and a back stack entry, so it is hosted in a
        // NavHost that starts at the registration route.
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, "registrationRoute") {
                composable("registrationRoute") { entry -> RegistrationScreen(navController, entry, { Unit }, viewModel) }
            }
        }

        compose.onNodeWithText("name.placeholder").performTextInput("Anna Berzina")
        compose.onNodeWithText("email.placeholder").performTextInput("anna@example.com")
        compose.onNodeWithText("phone.placeholder").performTextInput("+37120000002")
        // The photo goes to the view model directly. The wait makes sure it is in documentsFlow
        // before continue is tapped.
        viewModel.onDocumentsScanned(listOf(File.createTempFile("id-photo", ".jpg")))
        awaitUntil("the ID photo") { viewModel.documentsFlow.value.isNotEmpty() }
        compose.onNodeWithText("continue.button.text").performClick()

        val command = rider.nextCommand() as NavigateToCommand
        // The route doubles as the failure message, to show what was sent instead.
        assertTrue(command.route, command.route.startsWith("phoneConfirmationRoute/"))
        // the server sent the code to the typed phone
        assertEquals(listOf("+37120000002"), rider.server.state().outbox().map { it.phone })
    }

    @Test
    fun theIdScanHandsItsPhotosBackToTheForm() {
        val viewModel = registration()
        // Here a fresh channel is attached to the controller, so the view model's commands
        // actually move the NavHost; the other tests never do this.
        val navigation = NavigationChannel()
        viewModel.eventChannel = navigation
        lateinit var controller: NavHostController
        compose.setContent {
            controller = rememberNavController()
            LaunchedEffect(Unit) { navigation.attach(controller) }
            NavHost(controller, "registrationRoute") {
                composable("registrationRoute") { entry -> RegistrationScreen(controller, entry, { Unit }, viewModel) }
                // An empty destination is enough, since the test only needs the controller to
                // reach it.
                composable("scanIdRoute") { }
            }
        }

        compose.onNodeWithText("upload.document").performClick()
        compose.waitUntil(60_000) { controller.currentDestination?.route == "scanIdRoute" }
        compose.waitForIdle()
        // what the ID scan sends after the last page's photo
        val photo = File.createTempFile("id-photo", ".jpg")
        // Pops the scan route, inclusive, with an ImagesNavigationResult carrying the one photo.
        // The test then expects the view model to list that photo among its documents.
        navigation.send(PopBackStackUpToCommand("scanIdRoute", true, NavigationResultItem("ImagesNavigationResult", null, arrayListOf(photo))))

        compose.waitUntil(60_000) { viewModel.documentsFlow.value.isNotEmpty() }
        assertEquals(listOf(photo), viewModel.documentsFlow.value)
        // A document now shows its remove button.
        compose.onNodeWithText("remove.document").assertExists()
    }

    @Test
    fun theFormTakesTheCountryOfTheNetwork() {
        val viewModel = registration()
        compose.setContent {
            // the device is on a Latvian network
            shadowOf(LocalContext.current.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("lv")
            val navController = rememberNavController()
            NavHost(navController, "registrationRoute") {
                composable("registrationRoute") { entry -> RegistrationScreen(navController, entry, { Unit }, viewModel) }
            }
        }

        compose.waitUntil(60_000) { viewModel.selectedCountry.value == CountryCode.findByIsoCode("lv") }
        // countryIsoCode follows the selected country, lv here.
        assertEquals(CountryCode.findByIsoCode("lv")!!.isoCode, viewModel.countryIsoCode)
    }
}
