package welnotia

import analytics.AppRouter
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.cache2.PageRepository
import app.camera.compose.ObjectHolder
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.lifecycle.ui.BaseActionViewModel
import app.navigation3.PopBackStackUpToCommand
import app.preferences.PreferencesStore
import app.vehicle.api.VehicleRideRepository
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import tormevan.app.ui.screens.welnotia.WelnoTiaArgs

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

    /** The stars given, -1 while none. */
    var rating by mutableIntStateOf(-1)
        private set

    /** The comment written. */
    var commentState by mutableStateOf("")
        private set

    private val holder = ObjectHolder(viewModelScope, WalletViewState(false))

    override val stateSource: ObjectHolder<*>
        get() = holder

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
