package app.payment3

import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.cache3.CacheBuilder
import app.cache3.Fetcher
import app.init.LocalizationManager
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.payment2.GetPaymentMethodsCall
import app.payment2.PaymentRepository
import app.payment2.ResetEventsCall
import app.payment2.DetachPaymentMethodCall
import app.payment2.Routes
import app.payment2.Steps
import app.payment2.confirmPaymentIntent
import app.payment2.fetchSource
import gateway.GatewayRepository
import io.sentry.internal.debugmeta.PaymentPageLauncher
import kotlinx.coroutines.flow.first
import payment.BancontactPaymentHandler
import payment.ErrorForwardLambda
import payment.FetchBancontactLambda
import payment.PaymentIntentSubmitLambda
import payment2.RequiresAction
import payment2.handleConfirmResponse
import services.ServiceContainer
import tormevan.rider.data.payment.PaymentIntentResponse
import tormevan.rider.data.payment.PaymentMethodsResponse
import tormevan.rider.data.payment.SetPaymentMethodAsSelectedBody
import tormevan.rider.data.payment.StripeChargeResponse
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs
import tormevan.app.ui.screens.selection.SelectionArgs
import tormevan.app.ui.screens.selection.SelectionItem
import tormevan.rider.data.payment.AddPaymentMethod
import java.net.URLDecoder

/**
 * Holds the payment-method screen state: arguments decoded from the saved state, the fetched
 * method list, and form fields that survive process death through the saved state.
 */
@OptIn(SavedStateHandleSaveableApi::class)
class PaymentMethodViewModel(
    savedStateHandle: SavedStateHandle,
    @JvmField val paymentRepository: PaymentRepository,
    @JvmField val router: LocalizationManager,
    @JvmField val analytics: DispatchAdapter,
    @JvmField val navigator: NavigationChannel,
    @JvmField val logger: io.sentry.android.core.d_2,
    @JvmField val messaging: ServiceContainer,
    @JvmField val debugMeta: PaymentPageLauncher,
    @JvmField val paymentMethodMapper: GatewayRepository
) : ViewModel() {

    var pendingJob: Job? = null

    val args: PaymentMethodArgs
    private val getPaymentMethods: Fetcher<PaymentMethodsResponse>

    val addPaymentMethodUseCase: Fetcher<PaymentMethodsResponse>
        get() = getPaymentMethods

    val hasPreselectedAmount: Boolean
    @JvmField val pendingRequest: MutableStateFlow<PendingRequest?>
    val pendingRequestFlow: StateFlow<PendingRequest?>
    private val _paymentMethods: MutableStateFlow<List<AddPaymentMethod>>
    val paymentMethods: StateFlow<List<AddPaymentMethod>>

    val addPaymentState: StateFlow<PaymentMethodsResponse?>

    /** Ids of the methods being removed (shown as going away until the server answers). */
    @JvmField val methods: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    init {
        val moshi = Moshi.Builder().build()
        // Throws if the route argument is missing, so the screen cannot be built without it; the
        // value is URL-decoded before being parsed as JSON.
        val jsonStr = URLDecoder.decode(savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"), "utf-8")
        // Fails with a null-pointer error if the JSON decodes to null.
        args = moshi.adapter(PaymentMethodArgs::class.java).fromJson(jsonStr)!!
        // A preselected amount switches the screen into the pay flow, which changes navigation and
        // reset behaviour below.
        hasPreselectedAmount = args.amount != null
        pendingRequest = MutableStateFlow(null)
        pendingRequestFlow = pendingRequest.asStateFlow()
        _paymentMethods = MutableStateFlow(emptyList())
        paymentMethods = _paymentMethods.asStateFlow()
        val amount = args.amount
        val selectCorporate = args.selectCorporate
        // The fetcher is keyed by String and calls the repository with the origin, amount and
        // control flow taken from the arguments.
        getPaymentMethods = Fetcher(
            primaryFetch = GetPaymentMethodsCall(paymentRepository, args.controlFlow, amount, selectCorporate),
            dispatcher = paymentRepository.dispatcher,
            onUnauthorized = ResetEventsCall(paymentRepository)
        )
        // Loaded values pass through the loaded handler before the UI mapping; sharing stops 5
        // seconds after the last subscriber leaves, and the initial value is null.
        addPaymentState = getPaymentMethods.dataFlow
            .onEach(PaymentMethodsLoadedHandler(this, null) as suspend (PaymentMethodsResponse) -> Unit)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    }

    /**
     * Kept in the saved state so the chosen action survives recreation; an empty string means no
     * action.
     */
    private var _addPaymentMethodAction: String by savedStateHandle.saveable { mutableStateOf("") }

    /**
     * Bridges the snapshot-backed property into a flow, so writes made inside a snapshot reach
     * collectors.
     */
    val addPaymentMethodAction: StateFlow<String> = snapshotFlow { _addPaymentMethodAction }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    var selectedAddPaymentMethod: String by savedStateHandle.saveable { mutableStateOf("") }

    var amount: Long by savedStateHandle.saveable { mutableLongStateOf(0L) }

    fun startPayment(paymentMethod: String) {
        // The launched task receives the scope it runs in
        val scope = viewModelScope
        DispatchAdapter.launchWithDefaults(analytics, scope, null, SavePaymentLambda(this, paymentMethod, args.amount ?: amount, args.controlFlow)::invoke,
            Steps.result(PaymentRequestHandler(this, paymentMethod, null)), Steps.failure(PaymentErrorHandler(this, null)), null, 34)
    }

    fun navigateAfterPayment(paymentMethodType: String?) {
        // In the pay flow, success always navigates, with the payment route as the destination.
        if (hasPreselectedAmount) {
            navigator.navigate(successCommand(PaymentSuccessArgs(paymentMethodType, "paymentMethodRoute/{argumentPlaceholder}")))
            resetSnapshotState()
        } else {
            // Outside the pay flow, the list is refreshed first, and success is shown only for the
            // four add-method actions.
            getPaymentMethods.refresh()
            val action = _addPaymentMethodAction
            if (action == inProgressKey("ADD_CARD") || action == inProgressKey("GOOGLE_PAY") ||
                action == inProgressKey("ADD_BANCONTACT") || action == inProgressKey("ADD_IDEAL")) {
                // Passes the payment route as the destination only when the arguments ask for a
                // pop-up after success; otherwise it passes null.
                val destination = if (args.afterSuccessPopUp) "paymentMethodRoute/{argumentPlaceholder}" else null
                navigator.navigate(successCommand(PaymentSuccessArgs(paymentMethodType, destination)))
            }
            resetSnapshotState()
        }
    }

    fun resetSnapshotState() {
        // The write goes through a mutable snapshot so the snapshotFlow observer sees one applied
        // change.
        Snapshot.withMutableSnapshot {
            _addPaymentMethodAction = ""
        }
        if (hasPreselectedAmount) {
            val value = pendingRequest.value
            // Keeps the request id but resets its flag; a null request stays null.
            pendingRequest.value = if (value != null) PendingRequest(value.id, false) else null
        }
    }

    fun selectPaymentMethod(method: String) {
        val previous = pendingRequest.value
        val selection = SelectedPaymentMethod2(method, false)
        DispatchAdapter.launchWithDefaults(analytics, viewModelScope, Steps.start(SelectPaymentMethodAction(this, selection, null)),
            suspend {
                CacheBuilder({ paymentRepository.api.setDefaultPaymentMethod(SetPaymentMethodAsSelectedBody(method, args.controlFlow)) },
                    paymentRepository.dispatcher, null, ResetEventsCall(paymentRepository)).dataState.first()
            },
            Steps.result(SetPaymentMethodResultHandler(this, selection, previous, null)), Steps.failure(PaymentSelectionErrorHandler(this, previous, null)), null, 32)
    }

    /** Removes the saved method [id]; it shows as going away until the server answers. */
    fun deletePaymentMethod(id: String) {
        methods.value = methods.value + id
        DispatchAdapter.launchWithDefaults(analytics, viewModelScope, null,
            suspend {
                CacheBuilder(DetachPaymentMethodCall(paymentRepository, id, args.controlFlow), paymentRepository.dispatcher, null,
                    ResetEventsCall(paymentRepository)).dataState.first()
            },
            Steps.result(DeletePaymentMethodHandler(this, id, null)), Steps.failure(RemovePaymentMethodErrorHandler(this, id, null)),
            { getPaymentMethods.refreshTimestamp() }, 2)
    }

    /**
     * The rider chose a way to add money or a method ([method], as the server offers it): a card
     * that costs something to save asks first (saveCardCostRoute), a card otherwise opens the card
     * payment SDK, any other provider pays on the provider's page. Bancontact pays the method's
     * amount in the card payment SDK with the rider's details (payment.BancontactPaymentHandler); iDEAL
     * first opens the method's selection dialog (selectionRoute) for the bank.
     */
    fun addPaymentMethod(method: AddPaymentMethod) {
        selectedAddPaymentMethod = Moshi.Builder().build().adapter(AddPaymentMethod::class.java).toJson(method)
        amount = method.amount
        when {
            method.paymentProvider != "STRIPE" -> startPayment(method.paymentProvider)
            method.action == "ADD_BANCONTACT" -> {
                Snapshot.withMutableSnapshot { setAddPaymentMethodAction(inProgressKey("ADD_BANCONTACT")) }
                DispatchAdapter.launchWithDefaults(analytics, viewModelScope, null, FetchBancontactLambda(messaging, method.amount)::invoke,
                    { response -> BancontactPaymentHandler(messaging, logger).handle(response as PaymentIntentResponse?) },
                    { error -> resetSnapshotState(); ErrorForwardLambda(messaging)(error); true }, null, 34)
            }
            // iDEAL: the rider first chooses a bank of the method's selection dialog (see SelectionResultHandler).
            method.action == "ADD_IDEAL" -> method.selectionDialog?.let { dialog ->
                navigator.navigate(NavigateToCommand(Routes.route("selectionRoute/{argumentPlaceholder}", SelectionArgs(dialog.title, dialog.items.map { SelectionItem(it.id, it.text) })),
                    NavOptions.Builder().setLaunchSingleTop(true).build(), null))
            }
            method.amount > 0 -> viewModelScope.launch(block = SaveCardCostNavigationAction(this, null, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            else -> addCard(method.amount)
        }
    }

    /** Pays [amount] with a new card in the card payment SDK (the card is saved once paid). */
    fun addCard(amount: Long) {
        Snapshot.withMutableSnapshot { setAddPaymentMethodAction(inProgressKey("ADD_CARD")) }
        DispatchAdapter.launchWithDefaults(analytics, viewModelScope, null, suspend { paymentRepository.fetchSource(amount, "SAVE_CARD") },
            Steps.result(PaymentIntentSubmitLambda(logger)::invoke), Steps.failure(PaymentErrorHandler(this, null)), null, 34)
    }

    /** The card payment SDK took the payment of [clientSecret]: the server settles it. */
    fun onStripePaymentResultSuccess(clientSecret: String) {
        val intentId = clientSecret.substringBefore("_secret")
        val settle: suspend (Any?) -> Unit = { response ->
            handleConfirmResponse(response as tormevan.rider.data.payment.ConfirmPaymentIntentResponse,
                { navigateAfterPayment(response.message) },
                { secret -> logger.e.trySend(RequiresAction(secret ?: clientSecret)) })
        }
        DispatchAdapter.launchWithDefaults(analytics, viewModelScope, null, suspend { paymentRepository.confirmPaymentIntent(intentId).first() },
            settle, Steps.failure(PaymentErrorHandler(this, null)), null, 34)
    }

    /**
     * Pays the amount of the pay flow ([hasPreselectedAmount], e.g. a wallet top-up) with the saved
     * card [paymentMethodId]. When the bank asks the rider to confirm, the card payment SDK takes
     * over (see payment2.ResultDispatcher); otherwise the success screen shows the server's message.
     */
    fun payWithCard(paymentMethodId: String) {
        val amount = args.amount ?: return
        // the card shows as paying until the payment ends (resetSnapshotState)
        pendingRequest.value = PendingRequest(paymentMethodId, true)
        val paid: suspend (Any?) -> Unit = { response ->
            val charge = response as StripeChargeResponse
            val secret = charge.secret
            if (charge.requiresAction && secret != null) {
                logger.e.trySend(RequiresAction(secret))
            } else {
                navigateAfterPayment(charge.message)
            }
        }
        DispatchAdapter.launchWithDefaults(analytics, viewModelScope, null,
            suspend {
                CacheBuilder({ paymentRepository.api.chargeStripe(paymentMethodId, amount) }, paymentRepository.dispatcher, null,
                    ResetEventsCall(paymentRepository)).dataState.first()
            },
            paid, Steps.failure(PaymentErrorHandler(this, null)), null, 34)
    }

    /**
     * The card payment failed in the SDK: nothing is charged. A Bancontact or iDEAL payment (paid
     * without the SDK's payment sheet, which tells the rider itself) opens the payment error.
     */
    fun onStripePaymentResultError() {
        val action = _addPaymentMethodAction
        if (action == inProgressKey("ADD_BANCONTACT") || action == inProgressKey("ADD_IDEAL")) {
            navigator.navigate(NavigateToCommand("paymentErrorRoute", NavOptions.Builder().setLaunchSingleTop(true).build(), null))
        }
        resetSnapshotState()
    }

    /** The rider left the card payment SDK without paying. */
    fun onStripePaymentResultCanceled() {
        resetSnapshotState()
    }

    /**
     * While [lifecycle] is started: tells the screen below that methods may have changed and takes
     * the results of the screens this one opens (see PaymentMethodUpdatedHandler).
     */
    suspend fun observeLifecycle(lifecycle: androidx.lifecycle.Lifecycle) {
        kotlinx.coroutines.coroutineScope { lifecycleStateCollector(lifecycle, this@PaymentMethodViewModel)(this) }
    }

    /** The add-method action that is running, "" for none. */
    fun currentAddPaymentMethodAction(): String = _addPaymentMethodAction

    fun setAddPaymentMethodAction(action: String?) {
        _addPaymentMethodAction = action ?: ""
    }

    private fun successCommand(args: PaymentSuccessArgs) =
        NavigateToCommand(Routes.route("paymentSuccessRoute/{argumentPlaceholder}", args), NavOptions.Builder().setLaunchSingleTop(true).build(), null)

    /** The add-method actions: an action that is running is kept as its in-progress key. */
    companion object PaymentMethodTypes {
        private const val IN_PROGRESS = "_IN_PROGRESS"

        @JvmField
        val paymentMethodTypes: PaymentMethodTypes = this

        @JvmStatic
        fun inProgressKey(action: String): String = if (action.endsWith(IN_PROGRESS)) action else action + IN_PROGRESS

        @JvmStatic
        fun isInProgress(action: String): Boolean = action.endsWith(IN_PROGRESS)

        /** [action] as running. */
        @JvmStatic
        fun convert(action: String): String = inProgressKey(action)
    }
}
