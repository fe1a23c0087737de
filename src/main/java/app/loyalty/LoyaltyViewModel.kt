package app.loyalty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.init.LocalizationManager
import app.navigation3.PopBackStackUpToCommand
import app.loyalty.service.LoyaltyService
import app.navigation3.NavigationChannel
import app.preferences.PreferencesStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import tormevan.rider.data.loyalty.ActiveLevel
import tormevan.rider.data.loyalty.JoinLoyaltyLevelResponse
import tormevan.rider.data.loyalty.LoyaltyResponse

/**
 * The loyalty screen (loyaltyRoute): the programme's levels and the rider's active level, joining
 * a level, and the congratulations once a level is finished (shown once per joined level, see
 * loyaltyResponseHandler).
 */
class LoyaltyViewModel(
    val stringsRepository: LocalizationManager,
    val navigator: NavigationChannel,
    val loyaltyRepository: LoyaltyService,
    val settings: PreferencesStore,
    val requests: DispatchAdapter,
) : ViewModel() {

    /** Taps are ignored while the congratulations dialog comes up. */
    val blockUi = MutableStateFlow(false)

    /** The rider's active level, as the last answer gave it. */
    val activeLevelState = MutableStateFlow<ActiveLevel?>(null)

    /** A level was finished (the screen plays its animation). */
    val levelFinished = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val animationEvents: SharedFlow<Unit> get() = levelFinished

    private val response = MutableStateFlow<LoyaltyResponse?>(null)

    /** The level being joined, null when none. */
    private val joining = MutableStateFlow<Int?>(null)

    val state: StateFlow<LoyaltyResult> = combine(response, activeLevelState, blockUi, joining) { loaded, active, block, level ->
        if (loaded == null) LoyaltyLoading else LoyaltySuccess(loaded.levels, active, loaded.info, block, level)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, LoyaltyLoading)

    /** Loads the levels (again). */
    fun load() {
        val loaded: suspend (Any?) -> Unit = { value ->
            val answer = value as LoyaltyResponse
            response.value = answer
            loyaltyResponseHandler(this, answer)
        }
        requests.launchWithDefaults(viewModelScope, block = { loyaltyRepository.levels() }, onSuccess = loaded)
    }

    init {
        load()
    }

    /** The back button of the screen: closes loyaltyRoute. */
    fun onBackButtonPressed() {
        navigator.navigate(PopBackStackUpToCommand("loyaltyRoute", true))
    }

    /** A level's card was tapped: joins it, unless taps are blocked or a level is being joined. */
    fun onLevelClick(levelId: Int) {
        if (!blockUi.value && joining.value == null) joinLevel(levelId)
    }

    /** Joins the level [levelId]; the level shows as joining until the server answers. */
    fun joinLevel(levelId: Int) {
        requests.launchWithDefaults(
            viewModelScope,
            start = { joining.value = levelId },
            block = { refreshLevelsJob(this, levelId) },
            onSuccess = { value -> activeLevelState.set((value as JoinLoyaltyLevelResponse).activeLevel) },
            onFinally = { joining.value = null },
        )
    }
}

/** The names the loyalty jobs use for writing the view model's flows. */
internal fun <T> MutableStateFlow<T>.set(value: T) {
    this.value = value
}

internal fun <T> MutableSharedFlow<T>.post(value: T) {
    tryEmit(value)
}
