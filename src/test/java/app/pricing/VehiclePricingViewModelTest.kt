/*
 * Builds a VehiclePricingViewModel whose VehiclePricingArgs arrive as URL-encoded JSON under the
 * argumentPlaceholder key, with a repository on RentalTestRig's APIs. Main is swapped for an
 * unconfined dispatcher in each test and restored before the rig closes. Tests wait with timeouts
 * on pricingState or selectedPackageId rather than sleeping. Navigation output is read from a
 * NavigationChannel owned by the test.
 */
package app.pricing

import androidx.lifecycle.SavedStateHandle
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import app.rider.session.UserApi
import app.rider.session.UserRepository
import app.vehicle.api.VehicleApi
import app.vehicle.api.VehicleRideRepository
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rental.RentalTestRig
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingArgs

/** The vehicle pricing screen's view model: the prices of a rental model and choosing a package. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehiclePricingViewModelTest {
    private val rig = RentalTestRig()
    /**
     * Shared by the repository's UserRepository and the view model, so commands from either come
     * out of this one channel.
     */
    private val navigation = NavigationChannel()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        rig.close()
    }

    private fun viewModel(args: VehiclePricingArgs): VehiclePricingViewModel {
        // Args are serialized with Moshi and then URL-encoded, since the value sits where a route
        // path segment would.
        val json = Moshi.Builder().build().adapter(VehiclePricingArgs::class.java).toJson(args)
        val repository = VehicleRideRepository(
            rig.api(VehicleApi::class.java),
            UserRepository(RuntimeEnvironment.getApplication(), rig.api(UserApi::class.java), rig.preferences, rig.moshi, navigation, Dispatchers.IO),
            rig.session, Dispatchers.IO, rig.moshi,
        )
        return VehiclePricingViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode(json, "utf-8"))),
            LocalizationManager(rig.api(AppService::class.java)),
            navigation,
            repository,
            rig.preferences,
        )
    }

    /**
     * Waits past the loading state to the first success or error state, failing after 60 s.
     */
    private suspend fun settled(viewModel: VehiclePricingViewModel): VehiclePricingState = withTimeout(60_000) {
        viewModel.pricingState.first { it != PricingLoadingState }
    }

    @Test
    fun showsThePricesOfTheModelForTheChosenDates() = runBlocking {
        // Tomorrow, truncated to the hour, keeps the dates in the future and free of minutes and
        // seconds; the two dates a day apart are formatted as ISO local date-times.
        val from = LocalDateTime.now().plusDays(1).truncatedTo(ChronoUnit.HOURS)
        val dates = listOf(from, from.plusDays(1)).map { it.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) }
        val viewModel = viewModel(VehiclePricingArgs(vehicleModelId = 1, pickupDate = dates[0], returnDate = dates[1]))

        val state = settled(viewModel) as PricingSuccessState
        // For model 1 over this one-day span, both price groups show 39.00 EUR.
        assertEquals(listOf("39.00 EUR", "39.00 EUR"), state.priceGroups.map { it.price.info })
        assertEquals("Every started day is paid as a whole day\nAdd-ons are paid once per booking", state.additionalInfo)
    }

    @Test
    fun aModelThatCanNotBePricedShowsTheServersReason() = runBlocking {
        // For model 999, loading settles in the error state carrying the server's message.
        val state = settled(viewModel(VehiclePricingArgs(vehicleModelId = 999))) as PricingErrorState
        assertEquals("There is no such car", state.message)
    }

    @Test
    fun choosingAPackageTwiceClearsItAndGoingBackReportsTheDeselection() = runBlocking {
        val viewModel = viewModel(VehiclePricingArgs(vehicleModelId = 1, selectedPackageId = 7))
        // A collector on another dispatcher keeps the flow subscribed, so its value updates while
        // the test waits in selected.
        val watching = launch(Dispatchers.Default) { viewModel.selectedPackageId.collect {} }
        // Suspends until the flow shows the given id, failing after 60 s.
        suspend fun selected(id: Int) = withTimeout(60_000) { viewModel.selectedPackageId.first { it == id } }
        selected(7)

        viewModel.handleAction(VehiclePricingAction.SelectPackage(3))
        selected(3)
        // Choosing the already selected package again clears it, shown as -1.
        viewModel.handleAction(VehiclePricingAction.SelectPackage(3))
        selected(-1)
        viewModel.handleAction(VehiclePricingAction.NavigateToVehicleList)

        // Going back pops up to the pricing route and carries a result naming the package that was
        // deselected: 7, the one given in the args.
        val back = withTimeout(60_000) { navigation.commands.first() } as PopBackStackUpToCommand
        assertEquals("vehiclePricingRoute/{argumentPlaceholder}", back.route)
        assertEquals("DeselectedVehiclePricingResult", back.result!!.key)
        assertEquals(DeselectedPricingPackage(7), back.result!!.result)
        // The collector is cancelled so runBlocking can return.
        watching.cancel()
    }
}
