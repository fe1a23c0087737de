package app.tormevan.subscriptions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.cache3.Fetcher
import app.camera.compose.ObjectHolder
import app.init.LocalizationManager
import app.lifecycle.ui.BaseActionViewModel
import app.preferences.PreferencesStore
import app.rider.session.UserRepository
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import location.LocationRepository
import payment.ErrorReporter
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs
import state.savedStateDelegate
import state.toFlow
import subscription.FetchFaqCoroutineAlt
import subscription.FetchSubscriptionsFromLocationCoroutine
import subscription.PurchaseResponse
import subscription.SubscriptionRepository
import Xb.C_2
import Xb.z_2

class SubscriptionViewModel(
    savedStateHandle: SavedStateHandle,
    // service layer
    val settingsRepository: LocalizationManager,
    val rideConfig: SubscriptionRepository,
    val navigator: DispatchAdapter,
    val userProfile: PreferencesStore,
    val analytics: ErrorReporter,
    val locationSource: UserRepository,
    val preferences: LocationRepository,
) : BaseActionViewModel() {

    // Navigation arguments arrive URL-encoded under a fixed key
    private val argsMutableState: MutableStateFlow<Int?> = run {
        // Reads the sub-account id from navigation arguments; a missing key fails construction
        // with a Throwable.
        val parser = C_2(z_2(0))
        val encodedArgs = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        // The saved value is URL-encoded, so it is decoded as UTF-8 before parsing.
        val decodedArgs = URLDecoder.decode(encodedArgs, "utf-8")
        MutableStateFlow((parser.a(SubscriptionArgs::class.java).b(decodedArgs) as SubscriptionArgs).subAccountId)
    }

    val argsStateHolder: StateFlow<Int?> = argsMutableState.asStateFlow()

    /**
     * These strings are dialog result keys and must match what the dialog hands back.
     */
    val purchaseConfirmationResultCode = "purchaseConfirmationResultCode"

    val openWalletResultCode = "openWalletResultCode"
    val openPaymentMethodResultCode = "openPaymentMethodResultCode"
    /**
     * Held in saved state so it survives process recreation; -1 means no amount.
     */
    var openPaymentMethodAmount: Long by savedStateHandle.savedStateDelegate { -1L }
    val isLoading = MutableStateFlow(false)
    val isLoadingHolder = isLoading.asStateFlow()

    val uiState = ObjectHolder(
        coroutineScope = viewModelScope,
        initialValue = SubscriptionViewState(true, false, null, false, false, false)
    )

    override val stateSource: ObjectHolder<SubscriptionViewState>
        get() = uiState

    /**
     * Fetch arguments are rebuilt by LocationLoader on each fetch, so the current location and
     * area are used.
     */
    val purchaseFlow: Fetcher<PurchaseResponse> = Fetcher(
        sourceFlow = FetchSubscriptionsFromLocationCoroutine(
            args = LocationLoader(this),
            rideConfig = rideConfig
        ),
        context = rideConfig.dispatcher,
        processor = FetchFaqCoroutineAlt(rideConfig)
    )
    /**
     * Stays active 5 seconds after the last collector leaves, so a quick resubscribe reuses the
     * upstream; starts as null.
     */
    val purchaseState = purchaseFlow.dataState.toFlow()
        .map(UpdateSubscriptionsContinuation(this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    init {
        pa.b_2.a().addTrigger("screen", "subscriptions")
    }

    /**
     * The first block sets loading before the fetch and the last block clears it afterward.
     */
    fun launchSubscriptionFlow(subscriptionId: Int) {
        navigator.launchWithDefaults(
            scope = viewModelScope,
            firstBlock = {
                isLoading.value = true
            },
            secondBlock = FetchCoroutine(
                viewModel = this,
                subscriptionId = subscriptionId
            ),
            thirdBlock = PurchaseResultHandler(
                viewModel = this
            ),
            fourthBlock = {
                isLoading.value = false
            }
        )
    }
}
