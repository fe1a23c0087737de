package welnotia

import analytics.AppRouter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.saveable
import app.DispatchAdapter
import app.cache2.PageRepository
import app.camera.compose.ObjectHolder
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.lifecycle.ui.BaseActionViewModel
import app.functional.StringProvider
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import app.ride.routeWithArgs
import app.preferences.PreferencesStore
import app.vehicle.api.VehicleRideRepository
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import tormevan.app.ui.screens.reportdamage.ReportDamageArgs
import tormevan.app.ui.screens.welnotia.WelnoTiaArgs
import tormevan.rider.data.app.RiderSettings

/**
 * The rating of a finished ride (welnoTiaRoute): the rider gives 1 to 5 stars and a comment, which
 * go to the server of the ride's kind (a taxi ride or a shared vehicle's), and returns home.
 */
class WelnoTiaViewModel(
    savedStateHandle: SavedStateHandle,
    val localizationManager: LocalizationManager,
    val settingsManager: AppSettingsManager,
    val vehicleRepository: VehicleRideRepository,
    val taxiRepository: PageRepository,
    val preferences: PreferencesStore,
    val requestHolder: DispatchAdapter,
    val analytics: AppRouter,
) : BaseActionViewModel() {
    /** The ride, as the end of the ride handed it over. */
    val args: WelnoTiaArgs = run {
        val argument = savedStateHandle.get<String>("argumentPlaceholder") ?: throw IllegalStateException("argumentPlaceholder not set")
        Moshi.Builder().build().adapter(WelnoTiaArgs::class.java).fromJson(URLDecoder.decode(argument, "utf-8"))!!
    }

    /** The stars given, -1 while none (kept in the saved state, like the comment). */
    @Suppress("UNCHECKED_CAST")
    var rating: Int by savedStateHandle.saveable(init = DefaultStateLambda.EMPTY_INT as () -> MutableState<Int>)
        private set

    /** The comment written. */
    @Suppress("UNCHECKED_CAST")
    var commentState: String by savedStateHandle.saveable(init = DefaultStateLambda.EMPTY_TEXT as () -> MutableState<String>)
        private set

    private val holder = ObjectHolder(viewModelScope, WalletViewState(false))

    override val stateSource: ObjectHolder<*>
        get() = holder

    /** The ride (what the rating screen shows: the amount paid, how it was paid, whether damage can be reported). */
    val welnoTiaArgs: WelnoTiaArgs get() = args

    /** The app's texts. */
    val strings: StateFlow<StringProvider> get() = localizationManager.observe()

    /** The app settings (whether inviting friends is offered). */
    val settings: StateFlow<RiderSettings?> get() = settingsManager.settings()

    /** The stars given (-1 while none), as a flow for the screen. */
    @Suppress("UNCHECKED_CAST")
    val ratingFlow: StateFlow<Int> = snapshotFlow(ViewModelPropertyGetter(this, 1) as () -> Int).stateIn(viewModelScope, SharingStarted.Eagerly, rating)

    /** The comment written, as a flow for the screen. */
    @Suppress("UNCHECKED_CAST")
    val commentFlow: StateFlow<String> = snapshotFlow(ViewModelPropertyGetter(this, 0) as () -> String).stateIn(viewModelScope, SharingStarted.Eagerly, commentState)

    /** The screen state (the submit button's spinner). */
    @Suppress("UNCHECKED_CAST")
    val viewState: StateFlow<WalletViewState> get() = holder.state as StateFlow<WalletViewState>

    fun onRatingChange(stars: Int) {
        rating = stars.coerceIn(1, 5)
    }

    fun onCommentChange(comment: String) {
        commentState = comment
    }

    /** Sends the rating (once stars are given) and returns home when the server took it. */
    fun onSubmitClick() {
        if (rating < 1 || (holder.value).isSubmitButtonLoading) return
        requestHolder.launchWithDefaults(
            viewModelScope,
            start = { holder.update { WalletViewState.withSubmitButtonLoading(it, true) } },
            block = WelnoTiaCoroutine(this),
            onSuccess = { goHome() },
            onFinally = { holder.update { WalletViewState.withSubmitButtonLoading(it, false) } },
        )
    }

    /** Leaves without rating. */
    fun onBackClick() = goHome()

    // The names the rating screen calls.
    fun onBackButtonClick() = onBackClick()
    fun onRatingValueChange(stars: Int) = onRatingChange(stars)
    fun onCommentValueChange(comment: String) = onCommentChange(comment)
    fun onSubmitButtonClick() = onSubmitClick()

    /** Invite friends: the screen with the rider's promo code to share. */
    fun onInviteFriendsClick() {
        eventChannel.send(NavigateToCommand("sharePromoCodeRoute", null, null))
    }

    /** Report damage of the ridden vehicle (offered when the ride's args allow it and name the vehicle). */
    fun onReportButtonClick() {
        val vehicleId = args.vehicleId ?: return
        eventChannel.send(NavigateToCommand(routeWithArgs("reportDamageRoute/{argumentPlaceholder}", ReportDamageArgs(vehicleId)), null, null))
    }

    private fun goHome() {
        eventChannel.send(PopBackStackUpToCommand("homeRoute", false))
    }

    companion object {
        /** The stars given (-1 while none). */
        @JvmStatic
        fun readRating(viewModel: WelnoTiaViewModel): Int = viewModel.rating
    }
}

/** The kind of the rated ride (its control flow: TAXI, SHARING, RENTAL). */
val WelnoTiaArgs.vehicleType: String
    get() = controlFlow
