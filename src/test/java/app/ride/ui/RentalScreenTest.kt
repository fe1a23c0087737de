package app.ride.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences.SetRentalFleetId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import stubs.server.Json
import stubs.server.RentalArea
import stubs.server.StubServer
import tormevan.app.AppRun
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication

/** The home's RENTAL flow: the rental map's sheet over the home map, and its tutorial button. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class RentalScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theRentalFlowShowsTheRentalSheetAndItsTutorial() {
        AppStartArea.settings(server.state()).values["flow"] =
            listOf(Json.`object`("type", "RENTAL", "icon_url", "", "title_key", "flow.rental"))
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application)
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the home screen") { navigation.currentDestination?.route == "homeRoute" }

        AppRun.waitFor("the rental sheet") { shows("rent.sheet.title") && shows("rent.sheet.show.available.cars") }
        compose.onNodeWithContentDescription("rental.info").performClick()
        AppRun.waitFor("the rental tutorial") { navigation.currentDestination?.route == "tutorialRoute/{argumentPlaceholder}" }
    }

    @Test
    fun aCarChosenInTheCarListIsBookedFromItsCard() {
        AppStartArea.settings(server.state()).values["flow"] =
            listOf(Json.`object`("type", "RENTAL", "icon_url", "", "title_key", "flow.rental"))
        val fleet = RentalArea.seedDemo(server.state())
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application, PHONE)
        val account = server.state().accountByPhone(PHONE)!!
        account.rentalFleetIds.add(fleet.id)
        account.creditCardSaved = true
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            application.sessionProvider.dataStore.edit(SetRentalFleetId(fleet.id, null) as suspend (MutablePreferences) -> Unit)
        }
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the rental sheet") { shows("rent.sheet.show.available.cars") }

        compose.onAllNodesWithText("rent.sheet.show.available.cars")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the car list") { navigation.currentDestination?.route == "carListRoute/{argumentPlaceholder}" && shows("Compact") }
        compose.onAllNodesWithText("Compact")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the car's card") { navigation.currentDestination?.route == "homeRoute" && shows("rent.card.book") }

        compose.onAllNodesWithText("rent.card.book")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the booking") { RentalArea.rentals(server.state()).bookingOf(account.id) != null }
        assertEquals("Compact", RentalArea.rentals(server.state()).bookingOf(account.id)!!.car.model.name)
        AppRun.waitFor("the booked card") { shows("rent.card.cancel") }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @After
    fun closeApp() {
        AppStartArea.settings(server.state()).values.remove("flow")
        AppRun.close(ApplicationProvider.getApplicationContext())
    }

    companion object {
        private const val PHONE = "+37060000002"
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
