/*
 * Builds the home view model through RideTestRig with the rider placed on the fleet's first
 * scooter, and waits until that scooter is on the map. Each test then feeds the model what other
 * screens leave for homeRoute through resultForHome, or calls it directly. It then checks the
 * model's state flows, the map events on eventChannel, or the next route. Rides are started
 * through the same VehicleRideRepository the home is given. The pricing test invokes
 * CartSnapshotCoroutine and SnapshotRemoveLambda as suspend functions on plain result objects.
 */
package app.ride

import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import app.codescan.ScanCodeResult
import app.pricing.DeselectedPricingPackage
import app.pricing.SelectedPricingPackage
import feature.startride.StartRideResultSuccess
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subscription.awaitUntil
import tormevan.rider.data.vehicle.StartRideResponseSuccess

/** The home screen of the shared vehicles against the stand-in server: choosing, pricing, riding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RideHomeViewModelTest {
    private val rig = RideTestRig()
    private val scooter = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "SCOOTER" }

    @After
    fun tearDown() = rig.close()

    private fun homeWithVehicles(): RideViewModel2 {
        rig.standAt(scooter.longitude, scooter.latitude)
        val home = rig.home()
        // Comparing with true lets a still-null vehiclesState count as not ready instead of
        // failing.
        awaitUntil("the vehicles on the map") { home.vehiclesState.value?.any { it.id == scooter.id } == true }
        return home
    }

    @Test
    fun aScannedVehicleIsChosenAndTheMapCentresOnIt() {
        val home = homeWithVehicles()
        // the rider steps away from the vehicle: the map must take in the vehicle, not only the rider
        rig.standAt(scooter.longitude + 0.01, scooter.latitude + 0.01)

        rig.resultForHome("ScanCodeNavigationResult", ScanCodeResult(scooter.code, "QR", false))

        awaitUntil("the scanned vehicle chosen") { home.retryState.value == scooter.id }
        // other map events (the rider's location shown) may come first
        val centre = runBlocking { withTimeout(60_000) { home.eventChannel.receiveAsFlow().filterIsInstance<CenterLatLngBounds>().first() } }
        // LatLng takes latitude first, the reverse of standAt; the bounds must hold the vehicle
        // although the rider is 0.01 off on both axes.
        assertTrue(centre.latLngBounds.contains(com.google.android.gms.maps.model.LatLng(scooter.latitude, scooter.longitude)))
        assertEquals(scooter.id, home.loading.value?.id)
    }

    @Test
    fun theChosenVehicleStartsWithTheAddonsAndPricingPackageChosenForItsModel() {
        val seat = rig.rides.addAddon("Child seat", 50, "A child seat on the vehicle")
        val home = homeWithVehicles()
        val thirtyMinutes = scooter.model.packages[0]
        // chosen on the map, a pricing package chosen on the pricing screen, an addon ticked on its info screen
        home.retryState.value = scooter.id
        rig.resultForHome("SelectedVehiclePricingResult", SelectedPricingPackage(thirtyMinutes.id, thirtyMinutes.title, scooter.model.id, "en"))
        // Each result is awaited before the next one is sent, so the package is kept before the
        // addon result and the scan arrive.
        awaitUntil("the package kept") { home.getPricingPackages().any { it.id == thirtyMinutes.id } }
        rig.resultForHome("AddonInfoNavigationCheckChangeResult", grid.CoordinateToggle(seat.id, scooter.model.id, true))
        awaitUntil("the addon kept") { home.sharePolicy.value.isNotEmpty() }

        // scanning the chosen vehicle opens its start-ride screen
        rig.resultForHome("ScanCodeNavigationResult", ScanCodeResult(scooter.code, "QR", false))

        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("startRideRoute/"))
        assertTrue(route, route.contains("\"vehicleId\":${scooter.id}"))
        assertTrue(route, route.contains("\"controlFlow\":\"SHARING\""))
        assertTrue(route, route.contains("\"pricingPackageId\":${thirtyMinutes.id}"))
        assertTrue(route, route.contains("\"addonsIds\":[${seat.id}]"))
    }

    @Test
    fun aScannedVehicleTheWalletCanNotPayForTellsTheServersMessageThenOpensTheWallet() {
        // less in the wallet than a ride needs: the server's status says to top it up
        rig.rider.account.balanceCents = 0
        homeWithVehicles()

        rig.resultForHome("ScanCodeNavigationResult", ScanCodeResult(scooter.code, "QR", false))

        // One scan gives two navigations in order, first the dialog with the server's text and
        // then the wallet, so the reads must come in that order.
        val dialog = rig.nextRoute()
        assertTrue(dialog, dialog.contains("Top up your wallet to ride"))
        val wallet = rig.nextRoute()
        assertTrue(wallet, wallet.startsWith("walletRoute/") && wallet.contains("\"controlFlow\":\"SHARING\""))
        assertTrue(wallet, wallet.contains("\"afterSuccessPopUp\":true"))
    }

    @Test
    fun aScannedVehicleOfARiderWhoseDocumentMustBeVerifiedOpensTheVerification() {
        rig.rider.account.documentVerificationRequired = true
        homeWithVehicles()

        rig.resultForHome("ScanCodeNavigationResult", ScanCodeResult(scooter.code, "QR", false))

        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("idVerificationRequiredRoute/") && route.contains("\"userVerificationId\":\"verification-"))
    }

    @Test
    fun theVehiclePanelsPaymentRowOpensWhatThePaymentMethodsActionSays() {
        val home = homeWithVehicles()
        // the server's method of the shared vehicles: the wallet, whose action opens the wallet
        awaitUntil("the payment method") { home.selectedPaymentMethod.value?.action == "OPEN_WALLET" }

        home.onPaymentMethodClick()

        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("walletRoute/") && route.contains("\"controlFlow\":\"SHARING\""))
    }

    @Test
    fun aStartedRideIsShownInProgressAndItsVehicleJoinsTheSharedRide() {
        val home = homeWithVehicles()
        // what the start-ride screen does, then leaves for the home route
        val started = runBlocking { rig.vehicles.startRide(scooter.id, scooter.longitude, scooter.latitude, null, emptyList(), null) }
            as StartRideResponseSuccess
        // The server's StartRideResponseSuccess fields go into the result; the cast above throws
        // ClassCastException if startRide returned another response.
        rig.resultForHome("StartRideNavigationResultSuccess", StartRideResultSuccess(started.vehicle, started.addons, started.maxRides, "SHARING"))

        // A ride counts only when its vehicle is in activeRide and flagged isActiveRide; a null
        // anywhere in the chain keeps the wait going.
        awaitUntil("the ride in progress") { home.activeRide.value?.vehicles?.any { it.id == scooter.id && it.isActiveRide } == true }
        assertEquals(listOf(scooter.id), home.selectedVehicleIds.value)
        assertEquals(3, home.attemptCount.value)
        assertTrue(home.hasActiveRide())
        // the chosen vehicle stays while the ride goes on
        home.retryState.value = scooter.id
        assertEquals(false, home.tryCompleteRide())
    }

    @Test
    fun aRiderWhoRidesTwoVehiclesSeesBothRidesInProgress() {
        // a shared ride under way when the home opens: the rider rides a scooter and a bike
        val bike = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "BIKE" }
        // Both rides start before the home is built and no start result is sent, so the home must
        // find them itself.
        runBlocking {
            rig.vehicles.startRide(scooter.id, scooter.longitude, scooter.latitude, null, emptyList(), null)
            rig.vehicles.startRide(bike.id, bike.longitude, bike.latitude, null, emptyList(), null)
        }

        val home = homeWithVehicles()

        // Compared as sets so the order of vehicles does not matter; listed vehicles not flagged
        // isActiveRide are dropped first.
        awaitUntil("both rides in progress") { home.activeRide.value?.vehicles?.filter { it.isActiveRide }?.map { it.id }?.toSet() == setOf(scooter.id, bike.id) }
    }

    @Test
    fun onePricingPackageIsKeptPerModelUntilItIsDeselected() = runBlocking {
        val home = homeWithVehicles()
        // Destructuring takes the model's first two packages and throws when it has fewer than
        // two.
        val (thirtyMinutes, twoHours) = scooter.model.packages
        // Casts the handler object to a one-argument suspend function and calls it with the
        // result; a handler of any other type throws ClassCastException.
        suspend fun handle(handler: Any, result: Any) {
            @Suppress("UNCHECKED_CAST")
            (handler as suspend (Any?) -> Any?).invoke(result)
        }

        // Each call makes a new handler, so the kept packages must live in the shared home for the
        // later assertion to see them.
        handle(CartSnapshotCoroutine(home, null), SelectedPricingPackage(thirtyMinutes.id, thirtyMinutes.title, scooter.model.id, "en"))
        handle(CartSnapshotCoroutine(home, null), SelectedPricingPackage(99, "Other model", scooter.model.id + 1, "en"))
        handle(CartSnapshotCoroutine(home, null), SelectedPricingPackage(twoHours.id, twoHours.title, scooter.model.id, "en"))
        // Traced: thirtyMinutes is kept for the scooter's model, 99 for the model id plus one,
        // then twoHours replaces thirtyMinutes as that same model's package, leaving {99,
        // twoHours}.
        assertEquals(setOf(99, twoHours.id), home.getPricingPackages().map { it.id }.toSet())

        handle(SnapshotRemoveLambda(home, null), DeselectedPricingPackage(twoHours.id))
        // Deselecting twoHours removes it by id and leaves the other model's 99 untouched.
        assertEquals(listOf(99), home.getPricingPackages().map { it.id })
    }
}
