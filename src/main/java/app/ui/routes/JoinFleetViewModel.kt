package app.ui.routes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.ride.ui.SaveableStates
import app.rider.session.UserRepository
import app.ui.compose.ComposerKt
import app.ui.fields.InputErrorField
import coroutines.CoroutineRunner
import coroutines.MutableStateFlow
import coroutines.SharingStarted
import coroutines.StateFlow
import java.net.URLDecoder
import json.JsonParser
import json.JsonParserBuilder
import tormevan.app.ui.screens.fleetjoin.JoinFleetArgs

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
     * Route arguments arrive URL-encoded JSON. A missing argument throws while the view model is
     * being built, so the screen cannot open without it.
     */
    val args: JoinFleetArgs =
        JsonParser(JsonParserBuilder(0)).adapter(JoinFleetArgs::class.java).fromJson(
            URLDecoder.decode(
                handle.get<String>("argumentPlaceholder")
                    ?: throw Throwable("argumentPlaceholder not set"),
                "utf-8"
            )
        ) as JoinFleetArgs
    val isLoading: MutableStateFlow<Boolean> = CoroutineRunner.mutableStateFlow(false)
    /**
     * Backed by the saved-state handle, so typed text and errors survive process death.
     * InitialStateProviderLambda supplies the first value.
     */
    var _accessCodeField: InputErrorField by SaveableStates.saveable(handle, InitialStateProviderLambda)
    /**
     * Observers read this instead of the field. Upstream stops 5 s after the last subscriber
     * leaves, which survives configuration changes. The initial value matches the provider's
     * default.
     */
    val state: StateFlow<InputErrorField> = CoroutineRunner.stateIn(
        ComposerKt.snapshotFlow { _accessCodeField },
        viewModelScope,
        SharingStarted.whileSubscribed(2, 5000L),
        InputErrorField(null, 3)
    )

    /**
     * Each call starts a new request flow in viewModelScope with start, load, result and
     * completion steps. Repeated calls are not guarded against here.
     */
    fun launchJobs() {
        DispatchAdapter.startFlow(
            fleetService,
            viewModelScope,
            JoinFleetStartBlock(this, null),
            FleetRouteLoader(this),
            JoinFleetResponseHandler(this),
            JoinFleetCompletionBlock(this, null),
            null,
            32
        )
    }
}
