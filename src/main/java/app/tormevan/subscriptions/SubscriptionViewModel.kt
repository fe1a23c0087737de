/*
 * Holds the state of the subscriptions screen: the chosen area, the list fetched for it, the
 * selected subscription and a loading flag. It turns user actions into fetches, dialogs and
 * purchases. The list comes from purchaseFlow, which LocationLoader feeds with arguments read back
 * from this model; refreshTimestamp is called on it after every change that should reload the
 * list. Each response passes through UpdateSubscriptionsContinuation while purchaseState is
 * collected. A purchase runs through launchSubscriptionFlow, and its result goes to
 * PurchaseResultHandler. Dialogs are sent on eventChannel, and their answers return through
 * onDialogResult.
 */
package app.tormevan.subscriptions

import androidx.compose.runtime.mutableLongStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.DispatchAdapter
import app.cache3.Fetcher
import app.camera.compose.ObjectHolder
import app.init.LocalizationManager
import app.lifecycle.ui.BaseActionViewModel
import app.preferences.PreferencesStore
import app.rider.session.UserRepository
import java.net.URLDecoder
import api.ApiErrorResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.location.LocationRepository
import com.onesignal.OneSignal
import com.squareup.moshi.Moshi
import dialogs.DialogFactory.create as createDialog
import payment.ErrorReporter
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs
import tormevan.core.data.`DialogIcon$ResDialogIcon`
import tormevan.core.ui.screens.apierror.DialogArgs
import subscription.FetchFaqCoroutineAlt
import subscription.FetchSubscriptionsFromLocationCoroutine
import subscription.SubscriptionRepository
import tormevan.rider.data.subscription.Subscription
import tormevan.rider.data.subscription.SubscriptionsResponse

@OptIn(SavedStateHandleSaveableApi::class)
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
        val parser = Moshi.Builder().build()
        // Construction fails with a Throwable when the key is missing. The value is URL-decoded
        // and then parsed as JSON, and only its subAccountId is kept, as the starting area.
        val encodedArgs = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        val decodedArgs = URLDecoder.decode(encodedArgs, "utf-8")
        MutableStateFlow((parser.adapter(SubscriptionArgs::class.java).fromJson(decodedArgs) as SubscriptionArgs).subAccountId)
    }

    /**
     * Read by LocationLoader as the area to fetch. A null value means the stored default area is
     * used instead.
     */
    val argsStateHolder: StateFlow<Int?> = argsMutableState.asStateFlow()

    val purchaseConfirmationResultCode = "purchaseConfirmationResultCode"

    val openWalletResultCode = "openWalletResultCode"
    val openPaymentMethodResultCode = "openPaymentMethodResultCode"
    /**
     * Kept in the saved state, so it survives process recreation; -1 means that no amount has been
     * set.
     */
    var openPaymentMethodAmount: Long by savedStateHandle.saveable { mutableLongStateOf(-1L) }
    /**
     * Set to true when launchSubscriptionFlow starts. PurchaseResultHandler and the failure path
     * set it back to false.
     */
    val isLoading = MutableStateFlow(false)
    val isLoadingHolder = isLoading.asStateFlow()

    val uiState = ObjectHolder(
        coroutineScope = viewModelScope,
        initialValue = SubscriptionViewState(true, false, null, false, false, false)
    )

    override val stateSource: ObjectHolder<SubscriptionViewState>
        get() = uiState

    /** The area the list is for, as the server chose it (the rider's or the default one). */
    val selectedArea = MutableStateFlow<Int?>(null)

    /**
     * Fetches the list with the arguments that LocationLoader supplies, and passes
     * FetchFaqCoroutineAlt as the handler for unauthorized responses.
     */
    val purchaseFlow: Fetcher<SubscriptionsResponse> = Fetcher(
        primaryFetch = FetchSubscriptionsFromLocationCoroutine(
            locationProvider = LocationLoader(this),
            repository = rideConfig
        ),
        dispatcher = rideConfig.dispatcher,
        onUnauthorized = FetchFaqCoroutineAlt(rideConfig)
    )
    /**
     * While subscribed, each response runs through UpdateSubscriptionsContinuation before it is
     * stored. Sharing stops 5 seconds after the last collector leaves. The value is null until the
     * first response arrives, and onPurchaseClick does nothing while it is null.
     */
    @Suppress("UNCHECKED_CAST")
    val purchaseState = purchaseFlow.dataState
        .onEach(UpdateSubscriptionsContinuation(this, null) as suspend (SubscriptionsResponse) -> Unit)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    init {
        // Sets the in-app message trigger screen=subscriptions once for each view model instance.
        OneSignal.InAppMessages.addTrigger("screen", "subscriptions")
    }

    /**
     * Sets the loading flag before FetchCoroutine runs for the given id. Its result goes to
     * PurchaseResultHandler. A failure only clears the flag and returns false to
     * launchWithDefaults.
     */
    fun launchSubscriptionFlow(subscriptionId: Int) {
        @Suppress("UNCHECKED_CAST")
        navigator.launchWithDefaults(
            scope = viewModelScope,
            start = {
                isLoading.value = true
            },
            block = FetchCoroutine(
                owner = this,
                pageIndex = subscriptionId,
                completion = null
            ) as suspend () -> Any?,
            onSuccess = PurchaseResultHandler(
                viewModel = this
            ) as suspend (Any?) -> Any?,
            onFailure = {
                isLoading.value = false
                false
            }
        )
    }

    /** Marks [subscription] as the one to buy. */
    fun onSubscriptionClick(subscription: Subscription) {
        uiState.update { it.copy(selectedSubscription = subscription) }
    }

    /** Lists the subscriptions of another area, which becomes the rider's default area. */
    fun onAreaSelected(areaId: Int) {
        runAction(null, SubscriptionRouteLambda.START_AREA_LOADING)
        // The new area must be stored before the refresh, because the reload asks LocationLoader
        // for its arguments and it reads this value. CollectLoadCoroutine runs alongside it with
        // the same id.
        argsMutableState.value = areaId
        viewModelScope.launch(block = CollectLoadCoroutine(this, areaId, null) as suspend CoroutineScope.() -> Unit)
        purchaseFlow.refreshTimestamp()
    }

    /**
     * Buys the selected subscription once the rider confirms it (the dialog answers with
     * [purchaseConfirmationResultCode]); from the list's skipConfirmDialogFromAmount on it is bought
     * without asking. Without a list or a selection, nothing happens.
     */
    fun onPurchaseClick() {
        val response = purchaseState.value ?: return
        val selected = uiState.value.selectedSubscription ?: return
        val skipFrom = response.skipConfirmDialogFromAmount
        // Example: with skipConfirmDialogFromAmount 500, a subscription of amount 500 or more is
        // bought at once, while 499 asks first. A null limit always asks.
        if (skipFrom != null && selected.amount >= skipFrom) {
            launchSubscriptionFlow(selected.id)
        } else {
            eventChannel.send(createDialog(DialogArgs(messageLocalizationKey = "subscription.confirmation.message",
                icon = `DialogIcon$ResDialogIcon`(resId = 2131232048), titleLocalizationKey = "subscription.confirmation.title",
                buttonLocalizationKey = "confirmation.button", resultCode = purchaseConfirmationResultCode,
                negativeButtonLocalizationKey = "close.button")))
        }
    }

    /** The answer of a dialog this screen opened, by its result key. */
    fun onDialogResult(resultCode: String) {
        // The result code is wrapped in an ApiErrorResult and handed to NavigateOnActionCoroutine,
        // which runs in viewModelScope.
        viewModelScope.launch {
            (NavigateOnActionCoroutine(this@SubscriptionViewModel, null) as suspend (Any?) -> Any?).invoke(ApiErrorResult(resultCode))
        }
    }

    /** A cancellation on the cancel screen: the list is loaded again. */
    fun onSubscriptionCanceled() {
        viewModelScope.launch(block = ClearCacheContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
