package app.ride.sharing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.functional.StringProvider
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import app.preferences.AppPreferencesData
import app.preferences.PreferencesStore
import app.rider.session.UserRepository
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import tormevan.app.ui.screens.fleetjoin.JoinFleetArgs
import tormevan.app.ui.screens.fleetselect.SelectFleetArgs
import tormevan.rider.data.user.User

/** The ride kind whose fleet is chosen ("SHARING" or "RENTAL"), as syncRideType reads it. */
data class FleetRideFlow(val type: String)

/** What syncRideType needs of the fleet screen: the ride kind and the preferences it writes. */
typealias FleetSelectionModel = RideSharingViewModel

/**
 * The fleet choice of selectFleetRoute: the rider's fleets of one ride kind, the one in use, and
 * choosing another (stored by syncRideType) or joining a private fleet by code.
 */
class RideSharingViewModel(
    val preferences: PreferencesStore,
    private val userRepository: UserRepository,
    localizationManager: LocalizationManager,
    val navigator: NavigationChannel,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** The route's arguments: URL-encoded JSON; a missing argument fails creation at once. */
    val args: SelectFleetArgs =
        (savedStateHandle.get<String>("argumentPlaceholder") ?: throw IllegalStateException("argumentPlaceholder not set"))
            .let { URLDecoder.decode(it, "utf-8") }
            .let { Moshi.Builder().build().adapter(SelectFleetArgs::class.java).fromJson(it)!! }

    val rideFlow = FleetRideFlow(args.controlFlow)

    /** The app's texts. */
    val flow: StateFlow<StringProvider> = localizationManager.stringsFlow()

    /** The rider, with the fleets they may ride with (the repository's, which a fleet joined updates); null until loaded. */
    val userFlow: StateFlow<User?> = userRepository.userFlow

    /** The stored choices, among them the fleet in use for each ride kind. */
    val accountFlow: Flow<AppPreferencesData> = preferences.data()

    init {
        viewModelScope.launch {
            try {
                userRepository.getUserInfo()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "fleets")
            }
        }
    }

    fun onBackButtonClick() {
        navigator.send(PopBackStackUpToCommand(ROUTE, true))
    }

    /** Makes [fleetId] the fleet of this ride kind (the zone chosen in the old one is dropped) and closes the screen. */
    fun onFleetSelected(fleetId: Int) {
        viewModelScope.launch {
            syncRideType(this@RideSharingViewModel, fleetId)
            navigator.send(PopBackStackUpToCommand(ROUTE, true))
        }
    }

    /** Opens the form for the access code of a private fleet. */
    fun onJoinWithCodeClick() {
        val json = Moshi.Builder().build().adapter(JoinFleetArgs::class.java).toJson(JoinFleetArgs(args.controlFlow))
        // '%' and '+' are escaped before URL encoding so the JSON survives route decoding
        val route = "joinFleetRoute/" + URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8")
        navigator.send(NavigateToCommand(route, navOptions { launchSingleTop = true }, null))
    }

    companion object {
        const val ROUTE = "selectFleetRoute/{argumentPlaceholder}"
    }
}
