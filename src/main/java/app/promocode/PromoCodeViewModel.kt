package app.promocode

import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.lifecycle.ui.BaseActionViewModel
import dialog.PromoCodeRedeemedDialogData
import app.DispatchAdapter
import handlers.StateEventHandler
import inapp.InAppMessaging
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.init.LocalizationManager
import navigation.Navigator
import app.rider.session.UserRepository
import ui.StateStore

@OptIn(SavedStateHandleSaveableApi::class)
internal class PromoCodeViewModel(
    savedStateHandle: SavedStateHandle,
    val navigator: Navigator,
    val localization: LocalizationManager,
    val dispatcher: DispatchAdapter,
    val userRepository: UserRepository,
) : BaseActionViewModel() {

    /**
     * Backed by SavedStateHandle, so the entered code survives process death and starts empty.
     */
    var _promoCode: String by savedStateHandle.saveable(init = EmptyStateLambda)

    /**
     * Reading through a snapshot flow emits on each code change; WhileSubscribed(5_000) keeps it
     * alive for five seconds after the last collector leaves, so brief stops such as rotation
     * don't restart it.
     */
    val promoCodeStateFlow = snapshotFlow(PromoCodeValueLambda(this, 1))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "")

    init {
        // Registered once per view model so in-app messages tied to this screen can show.
        InAppMessaging.getManager().addTrigger("screen", "promo_code")
    }

    override val stateSource = StateStore(
        viewModelScope,
        AddPromoCodeViewState(
            isSubmitButtonLoading = false,
            promoCodeRedeemedDialogData = PromoCodeRedeemedDialogData(3)
        ),
        StateEventHandler(13, this),
        8
    )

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

        dispatcher.launchWithDefaults(
            scope = viewModelScope,
            block = RedeemPromoCodeCoroutine(this, promoCode, secondaryCode, null),
            onSuccess = RedeemSuccessCoroutine(this, null),
            onFailure = RedeemFlowCoroutine(this, null)
        )
    }
}
