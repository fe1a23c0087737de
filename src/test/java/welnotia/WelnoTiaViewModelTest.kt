/*
 * Drives WelnoTiaViewModel, which rates a finished shared ride, against a seeded server. setUp
 * starts and finishes a ride on the first demo vehicle so that one ended ride exists, then builds
 * the view model from route arguments held in a SavedStateHandle. newViewModel is kept as a
 * factory so that the saved-state test can build a second view model, with the same dependencies,
 * from a restored handle. The tests check that stars and a comment reach the server and send the
 * rider home, that they survive a parceled saved state, and that a submit without stars sends
 * nothing.
 */
package welnotia

import analytics.AppRouter
import android.os.Parcel
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import app.DispatchAdapter
import app.cache2.PageRepository
import app.cache2.TaxiApi
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.multiplex.ErrorSink
import app.navigation3.PopBackStackUpToCommand
import app.ride.routeWithArgs
import app.vehicle.api.VehicleApi
import app.vehicle.api.VehicleRideRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.RideArea
import subscription.SignedInRider
import subscription.awaitUntil
import tormevan.app.ui.screens.welnotia.WelnoTiaArgs

/** Rating a finished shared ride against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WelnoTiaViewModelTest {
    private lateinit var rider: SignedInRider
    @get:Rule
    val compose = createComposeRule()
    private lateinit var ride: RideArea.Ride
    private lateinit var viewModel: WelnoTiaViewModel
    private lateinit var handle: SavedStateHandle
    private lateinit var newViewModel: (SavedStateHandle) -> WelnoTiaViewModel

    @Before
    fun setUp() {
        rider = SignedInRider()
        val rides = RideArea.seedDemo(rider.state, rider.fleet)
        rider.account.balanceCents = 2000
        val vehicles = VehicleRideRepository(rider.api(VehicleApi::class.java), rider.users, rider.session, Dispatchers.IO, rider.moshi)
        val vehicle = rides.vehicles(rider.fleet.id).first()
        runBlocking {
            vehicles.startRide(vehicle.id, vehicle.longitude, vehicle.latitude, null, emptyList(), null)
            // The finish time is the current Unix time in seconds; after it the ride is no longer
            // active, as the first test asserts.
            vehicles.finishRide(vehicle.id, 56.945, 24.102, (System.currentTimeMillis() / 1000).toInt())
        }
        // single() fails if setUp left no ride, or more than one, for the account.
        ride = rides.rides(rider.account.id).single()
        // The first argument is the price text the screen shows; the ride id and the vehicle id
        // tie the rating to the ride just finished.
        val args = WelnoTiaArgs("1.50 EUR", "Paid from your wallet", ride.id, "SHARING", vehicle.id, false)
        val appService = rider.api(AppService::class.java)
        // routeWithArgs puts the encoded args into the route pattern, stored under
        // "argumentPlaceholder", the key a route's arguments are read from.
        handle = SavedStateHandle(mapOf("argumentPlaceholder" to routeWithArgs("{argumentPlaceholder}", args)))
        newViewModel = { savedState -> WelnoTiaViewModel(
            savedState,
            LocalizationManager(appService), AppSettingsManager(appService, rider.context).also { it.scope = rider.scope }, vehicles,
            PageRepository(rider.api(TaxiApi::class.java), io.sentry.R0_2(1, rider.users, rider.navigation), rider.moshi, Dispatchers.IO),
            rider.preferences, DispatchAdapter(4, ErrorSink(1, rider.session, rider.navigation)), AppRouter(),
        ) }
        viewModel = newViewModel(handle)
        // Navigation commands go to rider.navigation, where rider.nextCommand() picks them up.
        viewModel.eventChannel = rider.navigation
    }

    @After
    fun tearDown() = rider.close()

    @Test
    fun theStarsAndCommentAreSentAndTheRiderGoesHome() {
        assertTrue("the ride has ended", !ride.active())
        compose.setContent { RateRideScreen(viewModel) }
        compose.onNodeWithText("1.50 EUR").assertExists()
        // The tag rating_star_4 gives four stars; the field and the button are found by their text
        // keys.
        compose.onNodeWithTag("rating_star_4").performClick()
        compose.onNodeWithText("feedback.comment.placeholder").performTextInput("Smooth ride")
        compose.onNodeWithText("feedback.submit").performClick()

        // Submitting pops the back stack up to "homeRoute", and the server's ride then holds the
        // rating 4 and the comment.
        val command = rider.nextCommand() as PopBackStackUpToCommand
        assertEquals("homeRoute", command.route)
        assertEquals(4, ride.rating)
        assertEquals("Smooth ride", ride.comment)
    }

    @Test
    fun theStarsAndCommentAreKeptInTheSavedState() {
        viewModel.onRatingChange(4)
        viewModel.onCommentChange("Smooth ride")

        // The screen's saved state goes through a parcel, as when the app's process is recreated.
        val parcel = Parcel.obtain()
        // saveState turns the handle into a Bundle; writing it to a Parcel and reading it back
        // checks that the values survive the round trip a recreated process goes through.
        parcel.writeBundle(handle.savedStateProvider().saveState())
        parcel.setDataPosition(0)
        val saved = parcel.readBundle(javaClass.classLoader)
        parcel.recycle()
        // The restored view model must read the rating and comment at once, while its flows may
        // catch up later, hence the awaitUntil below.
        val restored = newViewModel(SavedStateHandle.createHandle(saved, null))

        assertEquals(4, restored.rating)
        assertEquals("Smooth ride", restored.commentState)
        awaitUntil("the restored screen shows them") { restored.ratingFlow.value == 4 && restored.commentFlow.value == "Smooth ride" }
    }

    @Test
    fun withoutStarsNothingIsSent() {
        viewModel.onCommentChange("No stars")
        // Without a rating this submit must neither send a request nor navigate, so the one home
        // command read below comes from the second submit.
        viewModel.onSubmitClick()

        // then with stars: the server gets that one rating only, the submit without stars sent none
        viewModel.onRatingChange(4)
        viewModel.onSubmitClick()
        assertEquals("homeRoute", (rider.nextCommand() as PopBackStackUpToCommand).route)
        // Exactly one "ride/rate" request in the log shows that the submit without stars sent
        // none.
        assertEquals(1, rider.state.requestLog().count { it.contains("ride/rate") })
        assertEquals(4, ride.rating)
    }
}
