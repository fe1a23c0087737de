/*
 * Holds the join-fleet screen state. It decodes its arguments from the saved-state handle, keeps
 * the access-code field in saveable Compose state and exposes it as a StateFlow. launchJobs starts
 * the join flow through DispatchAdapter, passing the start block, the FleetRouteLoader request,
 * the JoinFleetResponseHandler and the completion block. Those helpers read repository, args,
 * navigator, isLoading and the field directly from this instance.
 */
package app.ui.routes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.DispatchAdapter
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.payment2.Steps
import app.rider.session.UserRepository
import app.ui.fields.InputErrorField
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import java.net.URLDecoder
import tormevan.app.ui.screens.fleetjoin.JoinFleetArgs

@OptIn(SavedStateHandleSaveableApi::class)
class JoinFleetViewModel(
    handle: SavedStateHandle,
    localization: LocalizationManager,
    navigator: NavigationChannel,
    dispatcher: DispatchAdapter,
    repository: UserRepository
) : ViewModel() {

    val repositoryField: LocalizationManager = localization
    val navigator: NavigationChannel = navigator
    val fleetService: DispatchAdapter = dispatcher
    val repository: UserRepository = repository
    /**
     * The argumentPlaceholder entry is URL-decoded as UTF-8 and then parsed with Moshi. A missing
     * entry throws during construction, and a null parse result fails the cast.
     */
    val args: JoinFleetArgs =
        Moshi.Builder().build().adapter(JoinFleetArgs::class.java).fromJson(
            URLDecoder.decode(
                handle.get<String>("argumentPlaceholder")
                    ?: throw Throwable("argumentPlaceholder not set"),
                "utf-8"
            )
        ) as JoinFleetArgs
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * The field is backed by the saved-state handle, so it survives process recreation. Its first
     * value comes from InitialStateProviderLambda.
     */
    var _accessCodeField: InputErrorField by handle.saveable { InitialStateProviderLambda() as MutableState<InputErrorField> }
    /**
     * Emits on each snapshot change of the field. Upstream collection stops five seconds after the
     * last subscriber leaves, and a default InputErrorField is held until the first emission.
     */
    val state: StateFlow<InputErrorField> = snapshotFlow { _accessCodeField }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        InputErrorField()
    )

    fun launchJobs() {
        DispatchAdapter.startFlow(
            fleetService,
            viewModelScope,
            JoinFleetStartBlock(this, null),
            FleetRouteLoader(this),
            Steps.result(JoinFleetResponseHandler(this)),
            JoinFleetCompletionBlock(this, null),
            null,
            32
        )
    }
}
