/*
 * Runs the whole app against a stub server that is started once for the class. The test offers
 * only the RENTAL flow, seeds the demo rental area, signs in, gives the account the fleet and
 * stores that fleet in the session datastore before it launches. It then opens the picker from the
 * rental sheet's place field and types a search. It checks that the search narrows the list even
 * with a trailing comma, and that a tapped zone comes back on the home's sheet. After the test,
 * the flow setting is removed and the app closed, because the server's state outlives each test.
 */
package app.ride.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.preferences.SetRentalFleetId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertFalse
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

/** The rental sheet's place field opens the location picker: a search over the rental zones; a tap chooses one. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class LocationPickerViewsTest {
    /**
     * The activity is launched by AppRun, so the rule only finds its content and sets none itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theSearchNarrowsThePlacesAndATapChoosesThePickUpZone() {
        AppStartArea.settings(server.state()).values["flow"] =
            listOf(Json.`object`("type", "RENTAL", "icon_url", "", "title_key", "flow.rental"))
        // The seeded area holds the zones the test waits for, Airport and Centre station among
        // them. Its fleet id is used below.
        val fleet = RentalArea.seedDemo(server.state())
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application)
        // The account exists only after signIn, and the fleet is added on the server side.
        server.state().accountByPhone("+37060000001")!!.rentalFleetIds.add(fleet.id)
        // The edit is awaited before launch, so the app starts with the rental fleet chosen.
        // SetRentalFleetId is cast to the edit's transform type.
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            application.sessionProvider.dataStore.edit(SetRentalFleetId(fleet.id, null) as suspend (MutablePreferences) -> Unit)
        }
        // get() waits for the launched activity, and its navigation controller is used for the
        // route checks.
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the rental sheet", 60_000) { shows("rent.sheet.pickup.location") }

        // Uses the node's click action rather than a tap.
        compose.onAllNodesWithText("rent.sheet.pickup.location")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the picker's places", 60_000) {
            // Both zones must be listed before the search, so the narrowing below is shown by the
            // search itself.
            navigation.currentDestination?.route == "rentSelectLocationRoute/{argumentPlaceholder}" && shows("Airport") && shows("Centre station")
        }
        // The field is the one node that accepts text input.
        compose.onNode(hasSetTextAction()).performTextInput("airp")
        // Waits with the default timeout.
        AppRun.waitFor("the search") { !shows("Centre station") }
        // a comma and a space after the word narrow no less
        compose.onNode(hasSetTextAction()).performTextInput(", ")
        // The list is already narrowed, so once the UI is idle the dropped place must still be
        // absent.
        compose.waitForIdle()
        assertFalse(shows("Centre station"))
        compose.onAllNodesWithText("Airport")[0].performSemanticsAction(SemanticsActions.OnClick)
        // The picker pops back to homeRoute, and the sheet now shows the chosen zone.
        AppRun.waitFor("the sheet with the chosen zone", 60_000) { navigation.currentDestination?.route == "homeRoute" && shows("Airport") }
        // The picker's title is gone, so the picker itself has closed.
        assertFalse(shows("rent.select.location.pickup.title"))
    }

    /**
     * True when any node shows the text. It does not throw on zero nodes.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @After
    fun closeApp() {
        // Other tests share the server, so the flow setting must not carry over to them.
        AppStartArea.settings(server.state()).values.remove("flow")
        AppRun.close(ApplicationProvider.getApplicationContext())
    }

    companion object {
        /**
         * Set once for the class in startServer, so its state persists from one test to the next.
         */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
