package app.promocode

import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.lifecycle.ViewModel
import app.navigation3.PopBackStackUpToCommand
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tormevan.rider.data.user.PromoCodeResponse
import dialog.PromoCodeRedeemedDialogData
import app.DispatchAdapter
import app.payment2.Steps
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.init.LocalizationManager
import app.navigation3.NavigationChannel as Navigator
import app.rider.session.UserRepository

@OptIn(SavedStateHandleSaveableApi::class)
internal class PromoCodeViewModel(
    savedStateHandle: SavedStateHandle,
    val navigator: Navigator,
    val localization: LocalizationManager,
    val dispatcher: DispatchAdapter,
    val userRepository: UserRepository,
) : ViewModel() {

    /** The channel the graph sets after making it (ActivityComponent.assignStore): the same as [navigator]. */
    lateinit var eventChannel: Navigator

    /**
     * Backed by SavedStateHandle, so the entered code survives process death and starts empty.
     */
    var _promoCode: String by savedStateHandle.saveable(init = EmptyStateLambda)

    /** The code entered, as the screen reads it. */
    val promoCodeValue get() = promoCodeStateFlow

    /**
     * Reading through a snapshot flow emits on each code change; WhileSubscribed(5_000) keeps it
     * alive for five seconds after the last collector leaves, so brief stops such as rotation
     * don't restart it.
     */
    val promoCodeStateFlow = snapshotFlow(PromoCodeValueLambda(this, 1))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "")

    private val stateSource = MutableStateFlow(
        AddPromoCodeViewState(
            isSubmitButtonLoading = false,
            promoCodeRedeemedDialogData = PromoCodeRedeemedDialogData()
        )
    )

    /** The screen's state: the submit button's loading and the redeemed dialog. */
    val viewState: StateFlow<AddPromoCodeViewState> = stateSource.asStateFlow()

    /** Applies [update] to the screen's state. */
    fun updateState(unused: Any?, update: (AddPromoCodeViewState) -> AddPromoCodeViewState) {
        stateSource.update(update)
    }

    /** Runs [action] on the screen's state; leaving closes the screen. */
    fun runAction(unused: Long?, action: AddPromoCodeRouteScreen) {
        stateSource.update(action)
        if (action == AddPromoCodeRouteScreen.Dismiss) {
            navigator.send(PopBackStackUpToCommand("addPromoCodeRoute", inclusive = true))
        }
    }

    fun onPromoCodeValueChange(promoCode: String) = setPromoCode(promoCode)

    fun onSubmitButtonClick() = redeemPromoCode(null, TYPED_CODE)

    fun onBackButtonClick() = runAction(null, AddPromoCodeRouteScreen.Dismiss)

    /** The scan button opens the code scanner in promo mode; its result comes back to this entry. */
    fun onScanButtonClick() = navigator.navigate(app.navigation3.NavigateToCommand(app.ride.routeWithArgs(
        "scanCodeRoute/{argumentPlaceholder}", tormevan.app.ui.screens.codescan.ScanCodeArgs(isPromo = true)), null, null))

    /** The code was redeemed: the entered code clears and the server's message shows. */
    fun onRedeemed(response: PromoCodeResponse) {
        Snapshot.withMutableSnapshot { _promoCode = "" }
        stateSource.update {
            it.copy(isSubmitButtonLoading = false, promoCodeRedeemedDialogData = PromoCodeRedeemedDialogData(response.message))
        }
    }

    fun setPromoCode(promoCode: String) {
        // Input over 128 characters is dropped whole, not truncated; the previous value stays.
        if (promoCode.length > 128) {
            return
        }
        // Writing inside a mutable snapshot applies the change atomically, so the snapshot flow
        // sees it.
        Snapshot.withMutableSnapshot { _promoCode = promoCode }
    }

    fun redeemPromoCode(promoCode: String?, secondaryCode: String?) {
        // Submit is dispatched before the request starts so the state shows submission first.
        runAction(null, AddPromoCodeRouteScreen.Submit)

        DispatchAdapter.launchWithDefaults(
            dispatcher,
            viewModelScope,
            null,
            RedeemPromoCodeCoroutine(this, promoCode, secondaryCode, null),
            Steps.result(PromoCodeResponseContinuation(this, null)),
            Steps.failure(PromoCodeFailureContinuation(this, null)),
            null,
            34
        )
    }

    init {
        // A scanned code left on this screen's entry is put in the field and redeemed.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = NavigateToPromoCodeContinuation(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    companion object {
        /** The kind of a code that the rider typed (a scanned code tells its own). */
        const val TYPED_CODE = "PROMO_CODE"
    }
}
