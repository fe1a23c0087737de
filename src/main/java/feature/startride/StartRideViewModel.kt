package feature.startride

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.functional.StringProvider
import app.init.LocalizationManager
import app.location.LocationRepository
import app.multiplex.AnalyticsTracker
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import app.payment2.Routes
import app.ride.ui.LocationMapper
import app.tutorial2.FetchShortTutorialJob
import app.tutorial2.ServiceContext
import app.vehicle.api.StartRideError
import app.vehicle.api.VehicleRideRepository
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tormevan.app.ui.screens.startride.StartRideArgs
import tormevan.rider.data.vehicle.StartRideResponseError
import tormevan.rider.feature.support.SupportArgs

/**
 * A view model of the app's dependency graph (SwitchingProvider case 70, key "yi.l"), made with
 * what the graph gives it: the start-ride screen (startRideRoute/{StartRideArgs json}, o8/TutorialScreen.kt).
 * It shows the vehicle's "START" tutorial steps; "Let's start" sends the start request with the
 * rider's last known location and the chosen payment method, add-ons and pricing package
 * (StartRideFetchCoroutine), and StartRideResultHandler leaves the screen with the started ride
 * or opens what the server's refusal asks for.
 */
class StartRideViewModel(
    val savedStateHandle: SavedStateHandle,
    val serviceContext: ServiceContext,
    val locationRepository: LocationRepository,
    val vehicleRideRepository: VehicleRideRepository,
    val navigationChannel: NavigationChannel,
    val localizationManager: LocalizationManager,
    val requestHolder: DispatchAdapter,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /** The screen's arguments, URL-encoded JSON in the route; missing arguments fail construction. */
    val args: StartRideArgs = Moshi.Builder().build().adapter(StartRideArgs::class.java).fromJson(
        URLDecoder.decode(
            savedStateHandle.get<String>("argumentPlaceholder") ?: throw IllegalStateException("argumentPlaceholder not set"),
            "utf-8",
        )
    )!!

    /** The names the start request and its result handler read these by. */
    val vehicleRepository: VehicleRideRepository get() = vehicleRideRepository
    val router: NavigationChannel get() = navigationChannel

    /** The texts of the screen, as the localization holds them now. */
    val stringRepository: StringRepository = StringRepository(localizationManager.stringsFlow())

    private val state = MutableStateFlow<ScreenState>(ScreenState.Loading)

    /** Loading, then the tutorial steps (TutorialSuccess) or the failure of their request. */
    val screenState: StateFlow<ScreenState> = state.asStateFlow()

    private val loading = MutableStateFlow(false)

    /** True while the start request runs: the button shows progress and takes no second tap. */
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()

    private val support = MutableStateFlow(false)

    /** "Get support" is offered once a start was refused or failed. */
    val supportVisible: StateFlow<Boolean> = support.asStateFlow()

    init {
        loadTutorial()
    }

    /** Requests the vehicle's "START" tutorial again (also after a failure). */
    fun loadTutorial() {
        state.value = ScreenState.Loading
        viewModelScope.launch {
            state.value = try {
                val tutorial = withContext(serviceContext.dispatcher) {
                    FetchShortTutorialJob(serviceContext, args.vehicleId, "START")()
                }
                TutorialSuccess(tutorial.tutorialSteps.sortedBy { it.stepNr?.toInt() ?: Int.MAX_VALUE })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ScreenState.Failed(e)
            }
        }
    }

    /** Sends the start request once; a second tap while it runs is ignored. */
    fun onStartRideClick() {
        if (loading.value) return
        val location = locationRepository.latestLocation.value?.let { LocationMapper.toLatLng(it) }
        val handler = StartRideResultHandler(this)
        requestHolder.launchWithDefaults(
            scope = viewModelScope,
            start = { loading.value = true },
            block = StartRideFetchCoroutine(this, location),
            onSuccess = { result ->
                if (result is StartRideResponseError) support.value = true
                handler(result as StartRideError)
            },
            onFailure = { support.value = true; false },
            onFinally = { loading.value = false },
        )
    }

    /** Opens support for the flow of the ride, naming the vehicle. */
    fun onSupportClick() {
        navigationChannel.navigate(
            NavigateToCommand(
                Routes.route("supportRoute/{argumentPlaceholder}", SupportArgs(args.controlFlow, args.title)),
                null,
                null,
            )
        )
    }

    /** Leaves the screen without starting a ride. */
    fun onBackButtonClick() {
        navigationChannel.navigate(PopBackStackUpToCommand(StartRideDestination, true))
    }

    /** The localization's texts as a state the screen collects. */
    class StringRepository(val stringProvider: StateFlow<StringProvider>)

    private companion object {
        const val StartRideDestination = "startRideRoute/{argumentPlaceholder}"
    }
}
