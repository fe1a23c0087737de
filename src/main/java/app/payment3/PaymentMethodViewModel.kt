package app.payment3

import android.support.v4.media.session.b_2
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.actions.PaymentMethodActions
import app.cache3.Fetcher
import app.flows.mapResponse
import app.flows.mapUiState
import app.init.LocalizationManager
import app.mapper.PaymentMethodMapper
import app.navigation3.NavigationChannel
import app.payment2.GetPaymentMethodsCall
import app.payment2.PaymentRepository
import app.payment2.ResetEventsCall
import app.ride.ui.loadedValues
import app.ride.ui.saveableState
import app.storage.LocalStore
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
import tormevan.rider.data.payment.AddPaymentMethod
import java.net.URLDecoder

/**
 * Holds the payment-method screen state: arguments decoded from the saved state, the fetched
 * method list, and form fields that survive process death through the saved state.
 */
class PaymentMethodViewModel(
    savedStateHandle: SavedStateHandle,
    private val paymentRepository: PaymentRepository,
    private val router: LocalizationManager,
    private val analytics: DispatchAdapter,
    private val navigator: NavigationChannel,
    private val logger: io.sentry.android.core.d_2,
    private val messaging: com.google.firebase.messaging.r_2,
    private val resultStore: LocalStore,
    private val eventStore: LocalStore,
    private val debugMeta: io.sentry.internal.debugmeta.c_2,
    private val paymentMethodMapper: PaymentMethodMapper
) : ViewModel() {

    var pendingJob: Job? = null

    private val args: PaymentMethodArgs
    private val getPaymentMethods: Fetcher<String, List<AddPaymentMethod>>

    val addPaymentMethodUseCase: Fetcher<String, List<AddPaymentMethod>>
        get() = getPaymentMethods

    val hasPreselectedAmount: Boolean
    val pendingRequest: MutableStateFlow<PendingRequest?>
    val pendingRequestFlow: StateFlow<PendingRequest?>
    private val _paymentMethods: MutableStateFlow<List<AddPaymentMethod>>
    val paymentMethods: StateFlow<List<AddPaymentMethod>>

    val addPaymentState: StateFlow<Any?>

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
        val selectCorporate = args.controlFlow
        // The fetcher is keyed by String and calls the repository with the origin, amount and
        // control flow taken from the arguments.
        getPaymentMethods = Fetcher(
            fetcher = GetPaymentMethodsCall(paymentRepository, args.origin, amount, selectCorporate, null),
            scope = paymentRepository.dispatcher,
            eventStore = ResetEventsCall(paymentRepository, null)
        )
        // Loaded values pass through the loaded handler before the UI mapping; sharing stops 5
        // seconds after the last subscriber leaves, and the initial value is null.
        addPaymentState = getPaymentMethods.state
            .loadedValues()
            .mapResponse()
            .onEach(PaymentMethodsLoadedHandler(this, null))
            .mapUiState()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    }

    /**
     * Kept in the saved state so the chosen action survives recreation; an empty string means no
     * action.
     */
    private var _addPaymentMethodAction: String by savedStateHandle.saveableState { "" }

    /**
     * Bridges the snapshot-backed property into a flow, so writes made inside a snapshot reach
     * collectors.
     */
    val addPaymentMethodAction: StateFlow<String> = snapshotFlow { _addPaymentMethodAction }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    var selectedAddPaymentMethod: String by savedStateHandle.saveableState { "" }

    var amount: Long by savedStateHandle.saveableState { 0L }

    fun startPayment(paymentMethod: String) {
        // The launched task receives the scope it runs in
        val scope = viewModelScope
        scope.launch(block = StartPaymentTask(this, scope, paymentMethod, null))
    }

    fun navigateAfterPayment(paymentMethodType: String) {
        // In the pay flow, success always navigates, with the payment route as the destination.
        if (hasPreselectedAmount) {
            navigator.navigate(b_2.f(PaymentSuccessArgs(paymentMethodType, "paymentMethodRoute/{argumentPlaceholder}")))
            resetSnapshotState()
        } else {
            // Outside the pay flow, the list is refreshed first, and success is shown only for the
            // four add-method actions.
            getPaymentMethods.refresh()
            val action = _addPaymentMethodAction
            if (action == PaymentMethodActions.fromType("ADD_CARD") || action == PaymentMethodActions.fromType("GOOGLE_PAY") ||
                action == PaymentMethodActions.fromType("ADD_BANCONTACT") || action == PaymentMethodActions.fromType("ADD_IDEAL")) {
                // Passes the payment route as the destination only when the arguments ask for a
                // pop-up after success; otherwise it passes null.
                val destination = if (args.afterSuccessPopUp) "paymentMethodRoute/{argumentPlaceholder}" else null
                navigator.navigate(b_2.f(PaymentSuccessArgs(paymentMethodType, destination)))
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
        viewModelScope.launch(block = SelectPaymentMethodTask(this, method, null))
    }
}
