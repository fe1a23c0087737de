package app.wallet

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.navigation.NavOptions
import app.cache3.Fetcher
import app.DispatchAdapter
import app.init.LocalizationManager
import androidx.lifecycle.ViewModel
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.payment2.PaymentRepository
import gateway.GatewayRepository as PaymentProcessor
import app.payment2.ResetEventsCall
import app.payment2.Routes
import io.sentry.internal.debugmeta.PaymentPageLauncher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs
import app.rider.session.UserRepository
import app.camera.compose.AddPaymentCardRoutes
import app.camera.compose.PaymentMethodRoutes
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs
import tormevan.rider.data.user.User
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import app.payment2.NavigationResults
import app.ui.selectors.HomeResultType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.rider.data.payment.WalletResponse

@OptIn(SavedStateHandleSaveableApi::class, ExperimentalCoroutinesApi::class)
class WalletViewModel(
    savedStateHandle: SavedStateHandle,
    private val walletRepository: LocalizationManager,
    paymentProvider: PaymentRepository,
    private val paymentProcessor: PaymentProcessor,
    private val coroutineHelper: DispatchAdapter,
    private val userRepository: UserRepository,
    private val debugMetaCache: PaymentPageLauncher,
) : ViewModel() {

    /**
     * The navigation argument is required; a missing one throws at construction instead of leaving
     * args unset.
     */
    val args: WalletArgs = (savedStateHandle.get<String>(
        "argumentPlaceholder"
    ) ?: throw Throwable("argumentPlaceholder not set")).run {
        // The argument arrives URL-encoded JSON, so it is decoded before Moshi parses it; a JSON
        // null fails the non-null assertion.
        Moshi.Builder().build().adapter(WalletArgs::class.java).fromJson(
            URLDecoder.decode(
                this, "utf-8"
            )
        )!!
    }

    private val walletSource = Fetcher(
        { paymentProvider.api.getTopUpOptions(args.controlFlow) },
        paymentProvider.dispatcher,
        onUnauthorized = ResetEventsCall(paymentProvider)
    )

    /** Where the wallet's commands go (the navigation channel of the payment page launcher). */
    val navigator = debugMetaCache.navigator

    /**
     * Failed fetches become null rather than errors, so collectors see null both before the first
     * load and after a failure.
     */
    val wallet: StateFlow<WalletResponse?> = walletSource.dataFlow
        .mapLatest { r: WalletResponse? -> r }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            null
        )

    /** The rider as last loaded (see [observeResults]): the wallet shows its balance ("balance_amount"). */
    val user: StateFlow<User?> get() = userRepository.userFlow

    /** The rider's debt (the user's "debt"; null: none), as the pay-debt button shows it; see [observeResults]. */
    val debt: StateFlow<Long?> = userRepository.userFlow.map { it?.debt }
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = null)

    /**
     * Evaluated once, on first access; later changes to addCardDialogShowedFromArgs are not seen
     * by this value.
     */
    private val showAddCardDialog by lazy { args.isNeedAddCard && !addCardDialogShowedFromArgs }

    /**
     * Backed by SavedStateHandle and Compose state, so the value survives process death and is
     * observable through snapshotFlow.
     */
    private var _action: PaymentState by savedStateHandle.saveable { mutableStateOf(PaymentState.None) }

    val action = snapshotFlow { _action }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = PaymentState.None
    )

    /**
     * -1 means no top-up option is selected.
     */
    private var _selectedTopUpOptionIndex: Int by savedStateHandle.saveable { mutableStateOf(-1) }

    val topUpIndex = snapshotFlow { _selectedTopUpOptionIndex }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = -1
    )

    private var _startedPayRequiredAmount: Boolean by savedStateHandle.saveable { mutableStateOf(false) }

    /**
     * Inverted: true until a required-amount payment has started.
     */
    val requiredAmount = snapshotFlow { !_startedPayRequiredAmount }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = true
    )

    private var addCardDialogShowedFromArgs: Boolean by savedStateHandle.saveable { mutableStateOf(false) }

    private var payAmount: Int by savedStateHandle.saveable { mutableStateOf(0) }

    /**
     * The state holder starts a wallet refresh as its initial work.
     */
    private val viewState = MutableStateFlow(WalletViewState(null, null))

    /** The wallet screen's own state: the success dialog and the auto top-up switch while it is changed. */
    internal val stateSource: StateFlow<WalletViewState> = viewState.asStateFlow()

    fun resetAction() {
        // Writing inside a mutable snapshot makes the change visible to snapshotFlow collectors at
        // once.
        Snapshot.withMutableSnapshot {
            setAction(PaymentState.None)
        }
    }

    fun navigateToAddCard() {
        val addCardArgs = PaymentCardAddedArgs(
            if (args.afterSuccessPopUp || args.isNeedAddCard) "walletRoute/{argumentPlaceholder}" else null
        )
        val route = "paymentCardAddedRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(
                Moshi.Builder().build().adapter(PaymentCardAddedArgs::class.java).toJson(addCardArgs)
                    .replace("%", "%25")
                    .replace("+", "%2B"),
                "utf-8"
            )
        )
        navigator.navigate(
            NavigateToCommand(route, NavOptions.Builder().setLaunchSingleTop(true).build(), null)
        )
    }

    /** The wallet's options, null until loaded (the name the wallet's handlers use). */
    val walletState: StateFlow<WalletResponse?> get() = wallet

    /** The navigation channel, under the name the wallet's handlers use. */
    val navigationChannel: NavigationChannel? get() = navigator

    /** The wallet's fetcher, under the name the wallet's handlers use (refresh() loads it again). */
    internal val topUpOptionsFlow get() = walletSource

    fun getSelectedTopUpIndex(): Int = _selectedTopUpOptionIndex

    /** The user repository, under the name the wallet's handlers use. */
    internal val cardRepository: UserRepository get() = userRepository

    /** Loads the wallet again in [scope]. */
    fun relaunch(scope: CoroutineScope) = startDataSync(this, scope)

    fun updateAction(action: PaymentState) = setAction(action)

    /** The rider chose the top-up option at [index]. */
    fun selectTopUpOption(index: Int) {
        Snapshot.withMutableSnapshot { _selectedTopUpOptionIndex = index }
    }

    /**
     * Tops the wallet up with the chosen option: through the payment methods screen (the rider
     * picks the card there) when the server asks for it, else on the payment provider's page.
     */
    fun topUp() {
        viewModelScope.launch {
            val response = wallet.filterNotNull().first()
            val option = response.topUpOptions.getOrNull(_selectedTopUpOptionIndex) ?: return@launch
            if (response.paymentMethodFlow) {
                val route = Routes.route(
                    "paymentMethodRoute/{argumentPlaceholder}",
                    PaymentMethodArgs(controlFlow = args.controlFlow, amount = option.value.toLong(), afterSuccessPopUp = args.afterSuccessPopUp)
                )
                navigator.navigate(NavigateToCommand(route, NavOptions.Builder().setLaunchSingleTop(true).build(), null))
            } else {
                Snapshot.withMutableSnapshot { setAction(PaymentState.TopUp) }
                startPayment(option.value.toLong())
            }
        }
    }

    fun startPayment(
        amount: Long
    ) {

        viewModelScope.launch {
            // Waits for the first loaded wallet, so a payment started before loading finishes is
            // deferred rather than dropped.
            val response = wallet.filterNotNull().first()
            when (response.paymentProvider) {
                // card payments are made in the payment methods screen
                "STRIPE" -> {}

                else -> {

                    Snapshot.withMutableSnapshot {
                        setAction(
                            when (_action) {
                                PaymentState.None -> PaymentState.None
                                PaymentState.Debt,
                                PaymentState.DebtInProgress -> PaymentState.DebtInProgress

                                PaymentState.AddEditCard,
                                PaymentState.AddEditCardInProgress -> PaymentState.AddEditCardInProgress

                                PaymentState.PromoAddCard,
                                PaymentState.PromoAddCardInProgress -> PaymentState.PromoAddCardInProgress

                                PaymentState.AutoTopUpInProgress,
                                PaymentState.AutoTopUp -> PaymentState.AutoTopUpInProgress

                                PaymentState.TopUp,
                                PaymentState.TopUpInProgress -> PaymentState.TopUpInProgress

                                PaymentState.PayRequiredAmount -> PaymentState.PayRequiredAmount
                            }
                        )
                    }

                    // Captured once so the provider used for processing matches the one checked
                    // above.
                    val paymentProvider = response.paymentProvider

                    coroutineHelper.launchWithDefaults(
                        scope = viewModelScope,
                        block = {
                            paymentProcessor.process(paymentProvider, amount, args.controlFlow)
                        },
                        onSuccess = { response ->
                            openPaymentPage(response as tormevan.rider.data.payment.custombaseurl.PaymentRequestResponse, paymentProvider)
                        },
                        onFailure = {
                            resetAction()
                            false
                        }
                    )
                }
            }
        }
    }

    /** The app's texts, as the wallet screen reads them. */
    val strings: StateFlow<app.functional.StringProvider> get() = walletRepository.stringsFlow()

    /** The back button of the wallet screen: closes walletRoute. */
    fun onBack() {
        navigator.navigate(app.navigation3.PopBackStackUpToCommand("walletRoute/{argumentPlaceholder}", true))
    }

    /** The payment success dialog was closed. */
    fun onPaymentSuccessDialogDismissRequest() {
        viewState.update { it.copy(paymentSuccessDialog = null) }
    }

    fun setAutoTopUp(enabled: Boolean) {
        // The switch updates at once; case 1 writes the negated value if the server call fails.
        // While the request runs the wallet's buttons wait (AutoTopUp), after 500 ms with the
        // switch's spinner (AutoTopUpInProgress); the action ends with it.
        Snapshot.withMutableSnapshot { setAction(PaymentState.AutoTopUp) }
        val spinner = viewModelScope.launch { delayedAutoTopUpReset() }
        viewState.update { it.copy(autoTopUp = enabled) }
        coroutineHelper.launchWithDefaults(
            scope = viewModelScope,
            block = { userRepository.setAutoTopUp(enabled).first() },
            onFailure = { viewState.update { it.copy(autoTopUp = !enabled) }; false },
            onFinally = { spinner.cancel(); resetAction() }
        )
    }

    /**
     * The answer to a payment request: with no message the provider's page opens (and the wallet
     * loads again once the rider is back); a message means it is settled already: a card being added
     * shows that the card was added (paymentCardAddedRoute), a top-up opens the payment success dialog
     * (paymentSuccessRoute), anything else shows the message on the wallet.
     */
    private fun openPaymentPage(response: tormevan.rider.data.payment.custombaseurl.PaymentRequestResponse, paymentProvider: String) {
        val message = response.message
        if (message.isNullOrEmpty()) {
            val popUpTo = if (args.afterSuccessPopUp) "walletRoute/{argumentPlaceholder}" else null
            debugMetaCache.record(response.paymentPageUrl, paymentProvider, popUpTo, response.externalBrowserFlow)
        } else {
            walletSource.refreshTimestamp()
            when (_action) {
                PaymentState.AddEditCardInProgress, PaymentState.PromoAddCardInProgress -> navigateToAddCard()
                PaymentState.TopUpInProgress ->
                    navigator.navigate(NavigateToCommand(Routes.route("paymentSuccessRoute/{argumentPlaceholder}", PaymentSuccessArgs()), null, null))
                else -> viewState.update { it.copy(paymentSuccessDialog = PaymentSuccessDialog(message)) }
            }
        }
        resetAction()
    }

    /**
     * The results that pages opened from the wallet hand back to it, while [scope] runs (the
     * screen's): a card saved on the provider's page shows that the card was added (ShowSheetEffect);
     * a payment made there loads the wallet again; the rider's "OK" on the add-card prompt opens the
     * payment methods screen to add one (walletPaymentCheck). The rider is loaded first
     * (launchInitialWalletFetch), for [debt]; a missing amount the wallet was opened for is paid, and a
     * wallet opened to add a card asks for one.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeResults(scope: CoroutineScope) {
        coroutineHelper.launchWithDefaults(scope = scope, block = { launchInitialWalletFetch() }, onFailure = { true })
        payRequiredAmountOnce()
        promptForCardOnce()
        val results = navigator.savedState("walletRoute/{argumentPlaceholder}")
        NavigationResults.launchInScope(results, HomeResultType.WebPaymentCardAddedNavigationResult, scope, ShowSheetEffect(this, null) as Function2<Any?, Continuation<Any?>, Any?>)
        val reload: suspend (Any?) -> Any? = { walletSource.refreshTimestamp(); true }
        NavigationResults.launchInScope(results, HomeResultType.WebPaymentSuccessNavigationResult, scope, reload as Function2<Any?, Continuation<Any?>, Any?>)
        val addCard: suspend (Any?) -> Any? = { walletPaymentCheck() }
        NavigationResults.launchInScope(results, HomeResultType.AddPaymentCardNavigationResult, scope, addCard as Function2<Any?, Continuation<Any?>, Any?>)
        // a settled payment (its success dialog closed): the action ends, the wallet and the rider's balance load again
        val paid: suspend (Any?) -> Any? = {
            resetAction()
            walletSource.refreshTimestamp()
            coroutineHelper.launchWithDefaults(scope = viewModelScope, block = { launchInitialWalletFetch() }, onFailure = { true })
            true
        }
        NavigationResults.launchInScope(results, HomeResultType.PaymentSuccessNavigationResult, scope, paid as Function2<Any?, Continuation<Any?>, Any?>)
    }

    /**
     * The wallet's promo code button (addCardFlow): the promo code screen, or, when the server wants
     * a saved card first and the rider has none, the add-card prompt (the rider's "OK" comes back
     * as "AddPaymentCardNavigationResult", see [observeResults]).
     */
    fun onAddPromoCodeClick() {
        coroutineHelper.launchWithDefaults(scope = viewModelScope, block = { addCardFlow() })
    }

    /**
     * A wallet opened for a missing amount (args.requiredAmount, e.g. by the insufficient-funds
     * dialog) pays it once, when the screen first shows (topUpAmountFlow); the saved flag keeps it
     * from starting again.
     */
    private fun payRequiredAmountOnce() {
        if (args.requiredAmount <= 0L || _startedPayRequiredAmount) return
        Snapshot.withMutableSnapshot {
            _startedPayRequiredAmount = true
            setAction(PaymentState.PayRequiredAmount)
        }
        viewModelScope.launch { topUpAmountFlow() }
    }

    /**
     * A wallet opened to add a card (args.isNeedAddCard, e.g. a rental refused for want of one) opens
     * the add-card prompt once, closing with the wallet (the first commit's WalletScreenSetup); the
     * saved flag keeps it from asking again.
     */
    private fun promptForCardOnce() {
        if (!args.isNeedAddCard || addCardDialogShowedFromArgs) return
        Snapshot.withMutableSnapshot {
            setAction(PaymentState.AddEditCard)
            addCardDialogShowedFromArgs = true
        }
        navigator.navigate(
            AddPaymentCardRoutes.defaultCommand(AddPaymentCardArgs("walletRoute/{argumentPlaceholder}", null, args.controlFlow))
        )
    }

    /** The wallet's manage-cards button: the payment methods screen (the rider's cards, the one that pays). */
    fun onManageCardsClick() {
        navigator.navigate(PaymentMethodRoutes.defaultCommand(PaymentMethodArgs(controlFlow = args.controlFlow)))
    }

    /** The same button while the rider has no card: the add-card prompt (its "OK" comes back, see [observeResults]). */
    fun onAddCardClick() {
        navigator.navigate(AddPaymentCardRoutes.defaultCommand(AddPaymentCardArgs(controlFlow = args.controlFlow)))
    }

    /** The wallet's pay-debt button (topUpWithUserFlow): pays the rider's whole debt, like a top-up. */
    fun onPayDebtClick() {
        coroutineHelper.launchWithDefaults(scope = viewModelScope, block = { topUpWithUserFlow() })
    }

    fun setAction(
        action: PaymentState
    ) {
        _action = action
    }

    companion object {

        fun getAction(instance: WalletViewModel): PaymentState = instance._action

        fun getSelectedTopUpIndex(instance: WalletViewModel): Int = instance._selectedTopUpOptionIndex

        fun startDataSync(
            viewModel: WalletViewModel,
            scope: CoroutineScope
        ) {
            // A failed refresh sets the action to AutoTopUpInProgress after a short delay, then ends it.
            viewModel.coroutineHelper.launchWithDefaults(
                scope = scope,
                block = { viewModel.walletSource.refreshTimestamp() },
                onFailure = {
                    viewModel.coroutineHelper.launchWithDefaults(
                        scope = scope,
                        block = { viewModel.delayedAutoTopUpReset() },
                        onFinally = { viewModel.resetAction() }
                    )
                    true
                }
            )
        }
    }
}
