package app.ride.ui

import android.Manifest
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.preferences.SetRentalFleetId
import app.preferences.SetUserFleetId
import app.rent.RentMapViewModel
import java.net.URLDecoder
import java.time.Duration
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import android.location.Location
import app.component.AppComponent
import app.location.LocationRepository
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.standin.MapRendererStandIn
import com.google.android.gms.maps.standin.StandInMap
import tormevan.rider.database.zone.ZoneEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import stubs.server.Json
import stubs.server.RentalArea
import stubs.server.StubServer
import tormevan.app.AppRun
import tormevan.app.DeviceLocation
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication

/** The home's RENTAL flow: the rental map's sheet over the home map, and its tutorial button. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class, DeviceLocation::class])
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
        AppRun.waitFor("the home screen", 60_000) { navigation.currentDestination?.route == "homeRoute" }

        AppRun.waitFor("the rental sheet", 60_000) { shows("rent.sheet.title") && shows("rent.sheet.show.available.cars") }
        // (its click action itself: a tap's down and up can straddle a redraw of the home that drops it)
        compose.onNodeWithContentDescription("rental.info").performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the rental tutorial") { navigation.currentDestination?.route == "tutorialRoute/{argumentPlaceholder}" }
        val tutorialArgs = URLDecoder.decode(navigation.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder"), "utf-8")
        assertTrue(tutorialArgs, tutorialArgs.contains("\"controlFlow\":\"RENTAL\""))
    }

    @Test
    fun aCarChosenInTheCarListIsBookedFromItsCard() {
        val (navigation, account) = openTheCardOf("Van", PHONE)
        // a model without pricing packages shows its price instead of the package row
        assertTrue(shows("vehicle.pricing.info.title") && shows("69.00 EUR / day") && !shows("rent.card.package.none"))
        // an add-on's row opens its sheet, with its description
        compose.onAllNodesWithText("Child seat")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the add-on sheet", 60_000) {
            navigation.currentDestination?.route == "addonInfoRoute/{argumentPlaceholder}" && shows("A seat for children of 9 to 18 kg")
        }
        navigation.popBackStack()
        AppRun.waitFor("the car's card again", 60_000) { navigation.currentDestination?.route == "homeRoute" }

        compose.onAllNodesWithText("rent.card.book")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the booking", 60_000) { RentalArea.rentals(server.state()).bookingOf(account.id) != null }
        assertEquals("Van", RentalArea.rentals(server.state()).bookingOf(account.id)!!.car.model.name)
        AppRun.waitFor("the booked card", 60_000) { shows("rent.card.cancel") }
        // the booked car's plate
        assertTrue(shows(RentalArea.rentals(server.state()).bookingOf(account.id)!!.car.plate))

        // the booked card's return date opens the calendar that extends the booking, up to its latest return
        val returnAt = RentalArea.rentals(server.state()).bookingOf(account.id)!!.returnAt
        compose.onAllNodesWithText(returnAt.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).replace('T', ' '))[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the extension calendar", 60_000) { navigation.currentDestination?.route == "calendarRoute/{argumentPlaceholder}" }
        val calendarArgs = URLDecoder.decode(navigation.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder"), "utf-8")
        assertTrue(calendarArgs, calendarArgs.contains("\"rentalMaxExtensionDate\":\""))
        // a later return day confirmed there: the card shows the booking as the server now has it
        val laterDay = hasText(returnAt.plusDays(1).dayOfMonth.toString()) and hasClickAction()
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(laterDay)
        compose.onAllNodes(laterDay).onFirst().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText("rent.calendar.confirm").performClick()
        AppRun.waitFor("the extension", 60_000) { RentalArea.rentals(server.state()).bookingOf(account.id)!!.returnAt.isAfter(returnAt) }
        val extended = RentalArea.rentals(server.state()).bookingOf(account.id)!!.returnAt
        // (at once, not when the kept rental is a minute old)
        AppRun.waitFor("the extended return on the card", 20_000) { shows(extended.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).replace('T', ' ')) }
        navigation.popBackStack("homeRoute", false)
        AppRun.waitFor("the booked card again", 60_000) { navigation.currentDestination?.route == "homeRoute" && shows("rent.card.cancel") }

        // the booked card's cancel button asks first (the cancel dialog); the booking stays until then
        compose.onAllNodesWithText("rent.card.cancel")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the cancel dialog", 60_000) { navigation.currentDestination?.route == "cancelBookingRoute" }
        assertTrue(RentalArea.rentals(server.state()).bookingOf(account.id) != null)
    }

    @Test
    fun anAddOnTickedOnItsSheetIsBookedWithTheCar() {
        // the rider opened the shared vehicles' home first, whose view model listens for the same results of the home
        val (navigation, account) = openTheCardOf("Van", "+37060000005", fromSharing = true)
        compose.onAllNodesWithText("Child seat")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the add-on sheet", 60_000) { navigation.currentDestination?.route == "addonInfoRoute/{argumentPlaceholder}" }
        compose.onNode(isToggleable()).performClick()
        AppRun.waitFor("the add-on ticked on the card", 30_000) { shows("rent.card.option.selected") }
        navigation.popBackStack()
        AppRun.waitFor("the book button", 60_000) {
            navigation.currentDestination?.route == "homeRoute" && compose.onAllNodes(hasText("rent.card.book") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodesWithText("rent.card.book")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the booking", 60_000) { RentalArea.rentals(server.state()).bookingOf(account.id) != null }
        val rental = ViewModelProvider(navigation.getBackStackEntry("homeRoute"))[RentMapViewModel::class.java]
        val childSeat = rental.modelAddons.value.single { it.title == "Child seat" }.id
        assertEquals(listOf(childSeat), RentalArea.rentals(server.state()).bookingOf(account.id)!!.addonIds)
    }

    @Test
    fun theCardsBackOpensTheCarListAgainWhereAnotherCarIsChosen() {
        val (navigation, _) = openTheCardOf("Van", "+37060000004")

        compose.onAllNodesWithText("rent.card.back")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the car list again", 30_000) { navigation.currentDestination?.route == "carListRoute/{argumentPlaceholder}" && shows("Compact") }
        compose.onAllNodesWithText("Compact")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the other car's card", 60_000) { navigation.currentDestination?.route == "homeRoute" && shows("Compact") && shows("rent.card.book") }
    }

    @Test
    fun theCardsPackageAndPaymentRowsOpenTheirChoices() {
        val (navigation, account) = openTheCardOf("Compact", "+37060000003")

        // the package row: the model's packages; the one chosen comes back to the card and is booked
        AppRun.waitFor("the package row", 60_000) { shows("rent.card.package.none") }
        compose.onAllNodesWithText("rent.card.package.none")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the packages", 60_000) { navigation.currentDestination?.route == "vehiclePricingRoute/{argumentPlaceholder}" && shows("vehicle.pricing.tab.packages") }
        compose.onAllNodesWithText("vehicle.pricing.tab.packages")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the weekend package", 60_000) { shows("Weekend") }
        compose.onAllNodesWithText("Weekend")[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("back").performClick()
        AppRun.waitFor("the chosen package on the card", 60_000) { navigation.currentDestination?.route == "homeRoute" && shows("Weekend") }
        AppRun.waitFor("the book button", 60_000) { compose.onAllNodes(hasText("rent.card.book") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("rent.card.book")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the booking", 60_000) { RentalArea.rentals(server.state()).bookingOf(account.id) != null }
        assertEquals("Weekend", RentalArea.rentals(server.state()).bookingOf(account.id)!!.pricingPackage?.title)

        // the payment row: the rental flow's payment methods
        compose.onAllNodesWithText("rent.card.payment.method")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the payment methods", 60_000) { navigation.currentDestination?.route == "paymentMethodRoute/{argumentPlaceholder}" }
        val paymentArgs = URLDecoder.decode(navigation.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder"), "utf-8")
        assertTrue(paymentArgs, paymentArgs.contains("\"controlFlow\":\"RENTAL\""))
    }

    @Test
    // a phone's screen: the map's first camera, before the rider's location moves it, shows the zones too
    @Config(qualifiers = "w411dp-h891dp")
    fun aTappedRentalZoneOpensItsDetails() {
        MapRendererStandIn.install()
        StandInMap.forgetAll()
        // the rider stands in the centre zone: the home's camera starts there
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        val location = (application.generatedComponent() as AppComponent).locationRepositoryProvider.get() as LocationRepository
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        location.locationFlow.value = Location("gps").apply { latitude = 56.948; longitude = 24.11 }
        val (navigation, _) = openTheRentalHome(PHONE)
        // the map stays the home's once the RENTAL flow is chosen, and takes the rental zones
        AppRun.waitFor("the rental zones on the map", 90_000) { compose.waitForIdle(); StandInMap.last()?.polygons()?.any { it.tag() is ZoneEntity } == true }
        val renderer = StandInMap.last()!!
        val zone = renderer.polygons().first { it.tag() is ZoneEntity }
        val inside = LatLngBounds.builder().apply { zone.points().forEach { include(it) } }.build().center
        compose.runOnIdle { renderer.clickMap(inside) }
        AppRun.waitFor("the zone's details") { navigation.currentDestination?.route == "zoneInfoRoute/{argumentPlaceholder}" }
    }

    @Test
    fun aModelNotFreeAtThePickUpZoneIsListedUnderItsHeading() {
        val (navigation, _) = openTheRentalHome("+37060000003")
        compose.onAllNodesWithText("rent.sheet.pickup.location")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the picker's places", 60_000) { shows("Airport") }
        compose.onAllNodesWithText("Airport")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the sheet with the airport", 60_000) { navigation.currentDestination?.route == "homeRoute" && shows("Airport") }

        // the van has no car at the airport: it is listed under the heading's text (the key: the server has no text for it)
        compose.onAllNodesWithText("rent.sheet.show.available.cars")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the car list", 60_000) { navigation.currentDestination?.route == "carListRoute/{argumentPlaceholder}" && shows("Van") }
        assertTrue(shows("Compact") && shows("rent.list.nearby"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun switchedFromTheSharedVehiclesTheMapHoldsOnlyTheRentalZones() {
        MapRendererStandIn.install()
        StandInMap.forgetAll()
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        val location = (application.generatedComponent() as AppComponent).locationRepositoryProvider.get() as LocationRepository
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        location.locationFlow.value = Location("gps").apply { latitude = 56.948; longitude = 24.11 }
        val (navigation, _) = openTheRentalHome("+37060000005", fromSharing = true)

        val renderer = StandInMap.last()!!
        AppRun.waitFor("the rental zones on the map") { compose.waitForIdle(); renderer.polygons().any { (it.tag() as? ZoneEntity)?.controlFlow == "RENTAL" } }
        assertEquals(listOf("RENTAL"), renderer.polygons().map { (it.tag() as ZoneEntity).controlFlow }.distinct())
        // the centre station lies over the shared speed-limit zone: its tap opens the centre station
        val centre = renderer.polygons().first { (it.tag() as ZoneEntity).badge?.title == "Centre station" }
        val inside = LatLngBounds.builder().apply { centre.points().forEach { include(it) } }.build().center
        compose.runOnIdle { renderer.clickMap(inside) }
        AppRun.waitFor("the zone's details") { navigation.currentDestination?.route == "zoneInfoRoute/{argumentPlaceholder}" }
        val zoneArgs = URLDecoder.decode(navigation.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder"), "utf-8")
        assertTrue(zoneArgs, zoneArgs.contains("\"id\":\"${(centre.tag() as ZoneEntity).primaryKey}\""))
    }

    /**
     * A signed-in rider with a card, in the RENTAL flow, on the home with the rental sheet's dates;
     * [fromSharing]: the home opens on the shared vehicles' map with its zones, and the selector switches to rental.
     */
    private fun openTheRentalHome(phone: String, fromSharing: Boolean = false): Pair<androidx.navigation.NavController, stubs.server.ServerState.Account> {
        AppStartArea.settings(server.state()).values["flow"] =
            listOfNotNull(Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing").takeIf { fromSharing },
                Json.`object`("type", "RENTAL", "icon_url", "", "title_key", "flow.rental"))
        val fleet = RentalArea.seedDemo(server.state())
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application, phone)
        val account = server.state().accountByPhone(phone)!!
        account.rentalFleetIds.add(fleet.id)
        account.creditCardSaved = true
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            application.sessionProvider.dataStore.edit(SetRentalFleetId(fleet.id, null) as suspend (MutablePreferences) -> Unit)
            @Suppress("UNCHECKED_CAST")
            application.sessionProvider.dataStore.edit(SetUserFleetId(account.fleetIds.first(), null) as suspend (MutablePreferences) -> Unit)
        }
        if (fromSharing) {
            // the home opens with the flow the rider used last: the shared vehicles here
            AppStartArea.currentFlows(server.state()).record(account.id, "SHARING")
            StandInMap.forgetAll()
        }
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        if (fromSharing) {
            // the shared zones first where the map stand-in draws (a test that installed it)
            AppRun.waitFor("the shared vehicles' home", 90_000) {
                compose.waitForIdle(); shows("map.search.hint") && StandInMap.last()?.polygons()?.any { (it.tag() as? ZoneEntity)?.controlFlow == "SHARING" } != false
            }
            compose.onAllNodesWithText("flow.rental")[0].performSemanticsAction(SemanticsActions.OnClick)
        }
        // The button is enabled once the sheet has its dates; a click before that is ignored.
        AppRun.waitFor("the rental sheet's dates", 60_000) {
            compose.onAllNodes(hasText("rent.sheet.show.available.cars") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
        return navigation to account
    }

    /** A signed-in rider with a card, in the RENTAL flow, who chose [model] in the car list: its card shows. */
    private fun openTheCardOf(model: String, phone: String, fromSharing: Boolean = false): Pair<androidx.navigation.NavController, stubs.server.ServerState.Account> {
        val (navigation, account) = openTheRentalHome(phone, fromSharing)
        compose.onAllNodesWithText("rent.sheet.show.available.cars")[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the car list", 60_000) { navigation.currentDestination?.route == "carListRoute/{argumentPlaceholder}" && shows(model) }
        compose.onAllNodesWithText(model)[0].performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the car's card", 60_000) { navigation.currentDestination?.route == "homeRoute" && shows("rent.card.book") }
        return navigation to account
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @After
    fun closeApp() {
        AppStartArea.settings(server.state()).values.remove("flow")
        // a rerun of a failed test starts again without the booking that its first run made
        for (phone in listOf(PHONE, "+37060000003", "+37060000004", "+37060000005")) {
            server.state().accountByPhone(phone)?.let { RentalArea.rentals(server.state()).bookingOf(it.id)?.status = RentalArea.CANCELLED }
        }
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
