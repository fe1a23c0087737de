/*
 * Routes one argument into one of thirty handler branches, picked by the caseId fixed at
 * construction, so each instance always runs the same branch. invoke casts both the argument and
 * the bound receiver to the types that branch expects. It then does one of three things: writes
 * observable state on the receiver, sends a navigation command through the receiver's navigator,
 * or starts work through the receiver's request runner with start, request, success, error or
 * finish callbacks. The receivers span wallet, subscription, registration, vehicle action, payment
 * method, input, rating and payment flow code. Every branch returns Unit.
 */
package app.pricing

import android.os.SystemClock
import android.util.Patterns
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import app.callbacks.VehicleActionCallback
import payment.BancontactPaymentHandler
import payment.ErrorForwardLambda
import payment.ErrorLoggingLambda
import payment.FetchBancontactLambda
import payment.FetchCreditCardLambda
import payment.PaymentIntentSubmitLambda
import app.tormevan.subscriptions.SubscriptionRouteLambda
import app.common.TextHelper
import app.inputs.CheckboxState
import app.inputs.CodeInputState
import app.inputs.SelectorOption
import app.inputs.SelectorState
import app.inputs.TextInputState
import app.json.Json
import app.json.JsonBuilder
import app.lifecycle.ui.EmailFieldState
import app.navigation.NavigationOptions
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import app.navigation3.StartActivityCommand
import app.navoptions.NavOptionsFactory
import app.payflow.PaymentFlowCloseHandler
import app.payment3.CheckoutResultHandler
import app.payment3.CompleteCheckoutSessionLambda
import app.payment3.ConfirmPaymentLambda
import app.payment3.DeletePaymentMethodErrorHandler
import app.payment3.DeletePaymentMethodLambda
import app.payment3.DeletePaymentMethodResultHandler
import app.payment3.PaymentErrorHandler
import app.payment3.PaymentMethodSelectedResult
import app.payment3.PaymentMethodViewModel
import app.payment3.PaymentModalErrorHandler
import app.payment3.PaymentModalHandler
import app.payment3.PaymentProviderActivationLambda
import app.payment3.SavePaymentErrorHandler
import app.payment3.SavePaymentMethodLambda
import app.payment3.SavePaymentResultHandler
import app.payment3.SelectedPaymentMethodLambda
import app.payment3.SelectedState
import app.payment3.SnapshotAction
import app.paymentdata.PaymentMethodResult
import app.paymentflow.PaymentFlowCanceled
import app.paymentflow.PaymentFlowCompleted
import app.paymentflow.PaymentFlowFailed
import app.paymentflow.PaymentFlowResult
import app.paymentresults.PaymentCanceled
import app.paymentresults.PaymentCompleted
import app.paymentresults.PaymentFailed
import app.paymentresults.SheetCanceled
import app.paymentresults.SheetCompleted
import app.paymentresults.SheetFailed
import app.paymentresults.SheetResult
import app.paymentresults.SheetResultHandler
import app.profilepayment.PaymentFlowClosed
import app.profilepayment.PaymentFlowDismissed
import app.profilepayment.PaymentFlowEvent
import app.profilepayment.PaymentFlowFinished
import app.profilepayment.PaymentFlowViewModel
import app.profilepayment.PaymentMethodCreated
import app.rating.WelnoTiaVm
import register.RegistrationViewModel
import app.requests.RequestRunner
import app.tormevan.subscriptions.CollectLoad
import app.tormevan.subscriptions.CollectLoadCoroutine
import app.tormevan.subscriptions.SubscriptionViewModel
import app.routes.CancelReservationRoute
import app.routes.ReportDamageRoute
import app.ui.corporateaccount.CorporateAccountScreens
import app.vehicleactions.CancelReservationAction
import app.vehicleactions.CloseAction
import cynoria.ContinueRideResultHandler
import cynoria.DismissStateHandler
import app.vehicleactions.ExternalAction
import app.vehicleactions.LoadVehicleStatusAction
import cynoria.LoadVehicleStatusLambda
import cynoria.Marker
import app.vehicleactions.CynoRia
import cynoria.CynoRiaNavigation
import cynoria.PauseStateOnHandler
import cynoria.PauseStateResetHandler
import app.vehicleactions.ReportDamageAction
import app.vehicleactions.ResultAction
import cynoria.RingStateResetHandler
import app.vehicleactions.RingVehicleAction
import cynoria.RingVehicleLambda
import app.vehicleactions.SendLocationAction
import cynoria.SendLocationLambda
import app.vehicleactions.VehicleActionsNavOptions
import cynoria.VehicleRingResultHandler
import app.wallet.DelayedAutoTopUpReset
import app.wallet.ErrorSheetHandler
import app.wallet.PaymentState
import app.wallet.RefreshTopUpOptions
import app.wallet.StateUpdateLambda
import app.wallet.WalletViewModel
import app.wallet.WalletViewModelGetter
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.corporateaccount.CorporateAccountArgs
import tormevan.app.ui.screens.corporateaccounts.CorporateAccountsArgs
import tormevan.app.ui.screens.reportdamage.ReportDamageArgs
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs
import tormevan.app.ui.screens.selection.SelectionArgs
import tormevan.app.ui.screens.selection.SelectionItem
import tormevan.app.ui.screens.subscriptioncancel.CancelSubscriptionArgs
import tormevan.rider.data.payment.AddPaymentMethod
import tormevan.rider.data.payment.PaymentMethod
import tormevan.rider.data.subscription.Subscription
import java.net.URLEncoder

/**
 * Bound function reference that forwards its single argument to the receiver's handler selected by [caseId].
 */
class ActionHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int,
) : kotlin.jvm.internal.i_2(arity, flags, owner, boundReceiver, name, signature), (Any?) -> Any? {

    /**
     * Both casts use as, so an argument or receiver of the wrong type for the chosen caseId throws
     * ClassCastException instead of being ignored. The result is Unit whichever branch runs.
     */
    override fun invoke(o1: Any?): Any? {
        // Cases 0 to 28 are matched explicitly. Any other caseId, including negative values, falls
        // into the final else branch, which expects a payment flow event.
        val result: Any? = when (caseId) {
            0 -> {
                // Hands the pricing marker straight to the Vehicle receiver's handle method and
                // adds no logic of its own.
                val marker = o1 as PricingStateMarker
                val vehicle = receiver as Vehicle
                vehicle.handle(marker)
                Unit
            }
            1 -> {
                // Numeric arguments are narrowed with toInt, so a Long or Double argument is
                // accepted. For example, 2.9 becomes 2.
                val intValue = (o1 as Number).toInt()
                val wallet = receiver as WalletViewModel
                // Writing inside withMutableSnapshot applies the new amount as one atomic snapshot
                // change when the block returns.
                Snapshot.withMutableSnapshot {
                    wallet.selectedAmount = intValue
                }
                Unit
            }
            2 -> {
                val booleanValue = o1 as Boolean
                val wallet = receiver as WalletViewModel
                Snapshot.withMutableSnapshot {
                    // The progress state is applied first, then the state update carrying the
                    // boolean, and only then is the request launched. Observers therefore see the
                    // AutoTopUp progress before any request callback fires.
                    wallet.showProgress(PaymentState.AutoTopUp)
                }
                wallet.updateState(null, StateUpdateLambda(booleanValue, 0))
                val scope = wallet.viewModelScope
                // The same boolean goes to both the refresh request and the error sheet handler,
                // and WalletViewModelGetter with index 2 is the finish callback.
                wallet.requests.launchRequest(
                    scope,
                    onStart = DelayedAutoTopUpReset(wallet, null),
                    request = RefreshTopUpOptions(wallet, booleanValue, null),
                    onError = ErrorSheetHandler(wallet, booleanValue, null),
                    onFinish = WalletViewModelGetter(wallet, 2),
                )
                Unit
            }
            3 -> {
                val subscription = o1 as Subscription
                val sub = receiver as SubscriptionViewModel
                // Passes the chosen subscription into the view model's state update through
                // SubscriptionRouteLambda with index 3. The branch does no other work.
                sub.updateState(null, SubscriptionRouteLambda(3, subscription))
                Unit
            }
            4 -> {
                val intValue = (o1 as Number).toInt()
                val sub = receiver as SubscriptionViewModel
                // Steps run in a fixed order: store the selected id, switch the state to loading,
                // launch CollectLoad with the same id, then fire the refresh trigger. The id is
                // passed to CollectLoad directly as well as stored.
                sub.selectedSubscriptionId.value = intValue
                sub.updateState(null, CollectLoadCoroutine.loading)
                sub.viewModelScope.launch(block = CollectLoad(sub, intValue, null))
                sub.refreshTrigger.fire()
                Unit
            }
            5 -> {
                val id = (o1 as Number).toInt()
                val sub = receiver as SubscriptionViewModel
                val nav = sub.navigator
                val args = CancelSubscriptionArgs(id)
                // The route argument is the args object as JSON. Percent signs are escaped first,
                // then plus signs, and the result is URL-encoded as UTF-8. For example, a JSON
                // fragment a+b becomes a%2Bb and then a%252Bb. Escaping plus first would instead
                // turn the new percent sign into %252B before encoding.
                val route = "cancelSubscriptionRoute/{argumentPlaceholder}".replace(
                    "{argumentPlaceholder}",
                    URLEncoder.encode(
                        Json(JsonBuilder(0)).adapter(CancelSubscriptionArgs::class.java).toJson(args)
                            .replace("%", "%25")
                            .replace("+", "%2B"),
                        "utf-8"
                    )
                )
                // Navigates to the encoded cancel-subscription route with a fixed
                // NavigationOptions set and no extra payload.
                nav.send(NavigateToCommand(route, NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1), null))
                Unit
            }
            6 -> {
                val name = o1 as String
                val viewModel = receiver as RegistrationViewModel
                // Forwards the text unchanged to RegistrationViewModel.updateInput. Case 7 does
                // exactly the same.
                viewModel.updateInput(name)
                Unit
            }
            7 -> {
                val name = o1 as String
                val viewModel = receiver as RegistrationViewModel
                viewModel.updateInput(name)
                Unit
            }
            8 -> {
                val marker = o1 as Marker
                val vehicleActions = receiver as CynoRia
                val nav = vehicleActions.navigator
                // Dispatches on the concrete marker type. A marker matching none of the listed
                // action types leaves the navigator and the requests untouched.
                when (marker) {
                    is CloseAction -> {
                        val route = "cynoRiaRoute/{argumentPlaceholder}"
                        // Pops the back stack up to the vehicle-actions route. The true flag is
                        // passed with it, and CloseAction does nothing else.
                        nav.send(PopBackStackUpToCommand(route, true))
                    }
                    is ResultAction -> {
                        val route = "cynoRiaRoute/{argumentPlaceholder}"
                        // Does not navigate. It registers CynoRiaNavigation with index 2 as the
                        // listener for results delivered to the vehicle-actions route.
                        vehicleActions.results.listen(route, CynoRiaNavigation(vehicleActions, 2))
                    }
                    is CancelReservationAction -> {
                        val state = vehicleActions.reservations.timer.state.value
                        // When the reservation timer has no state, remaining is 0, so the cancel
                        // screen is not opened.
                        val remaining = state?.remainingTime() ?: 0L
                        // Navigation happens only when remaining is strictly greater than 300. A
                        // value of exactly 300 sends nothing.
                        if (remaining > 300L) {
                            // The argument is an absolute deadline on the elapsedRealtime clock.
                            // For example, with elapsedRealtime at 1000 and remaining at 400, the
                            // argument is 1400.
                            val beforeExpiry = SystemClock.elapsedRealtime() + remaining
                            val args = CancelReservationArgs(beforeExpiry)
                            val options = NavOptionsFactory.create(VehicleActionsNavOptions.cancelReservation)
                            nav.send(CancelReservationRoute.command(args, options))
                        }
                    }
                    is ExternalAction -> {
                        // Starts the external activity first and then pops back to the
                        // vehicle-actions route. Both commands go to the same navigator in that
                        // order.
                        val callback = VehicleActionCallback(15, vehicleActions)
                        nav.send(StartActivityCommand(callback))
                        val route = "cynoRiaRoute/{argumentPlaceholder}"
                        nav.send(PopBackStackUpToCommand(route, true))
                    }
                    is ReportDamageAction -> {
                        // The report-damage screen receives only the current vehicle's id, plus
                        // the nav options configured for reportDamage.
                        val args = ReportDamageArgs(vehicleActions.vehicle.id)
                        val options = NavOptionsFactory.create(VehicleActionsNavOptions.reportDamage)
                        val navRoute = ReportDamageRoute.command(args, options)
                        nav.send(navRoute)
                    }
                    is RingVehicleAction -> {
                        val scope = vehicleActions.viewModelScope
                        // Each of the three request-backed actions below uses its own start,
                        // success and finish handlers. Only the CynoRiaNavigation index differs
                        // among the finish callbacks: 3 here, 0 for status loading and 1 for
                        // sending location.
                        vehicleActions.requests.launchRequest(
                            scope,
                            onStart = RingStateResetHandler(vehicleActions, null),
                            request = RingVehicleLambda(vehicleActions, null),
                            onSuccess = PauseStateOnHandler(vehicleActions, null),
                            onFinish = CynoRiaNavigation(vehicleActions, 3),
                        )
                    }
                    is LoadVehicleStatusAction -> {
                        val scope = vehicleActions.viewModelScope
                        vehicleActions.requests.launchRequest(
                            scope,
                            onStart = DismissStateHandler(vehicleActions, null),
                            request = LoadVehicleStatusLambda(vehicleActions, null),
                            onSuccess = ContinueRideResultHandler(vehicleActions, null),
                            onFinish = CynoRiaNavigation(vehicleActions, 0),
                        )
                    }
                    is SendLocationAction -> {
                        val scope = vehicleActions.viewModelScope
                        vehicleActions.requests.launchRequest(
                            scope,
                            onStart = PauseStateResetHandler(vehicleActions, null),
                            request = SendLocationLambda(vehicleActions, null),
                            onSuccess = VehicleRingResultHandler(vehicleActions, null),
                            onFinish = CynoRiaNavigation(vehicleActions, 1),
                        )
                    }
                }
                Unit
            }
            9 -> {
                val method = o1 as PaymentMethod
                val vm = receiver as PaymentMethodViewModel
                // Three outcomes depending on state. With payImmediately set, the method is
                // charged or saved at once. Otherwise, if the screen was opened to return a
                // selection, the choice is sent back. Failing both, the method becomes the
                // selected one.
                val payImmediately = vm.payImmediately
                val methodId = method.id
                val selectedState = vm.selectedMethod
                val args = vm.args
                if (payImmediately) {
                    // The true flag in SelectedState is used only on this immediate-payment path.
                    // The plain selection path below stores false.
                    selectedState.value = SelectedState(methodId, true)
                    // Only a provider equal to exactly STRIPE completes a checkout session. Every
                    // other provider value, including null, goes through SavePaymentMethodLambda
                    // with the provider passed along.
                    if (method.provider == "STRIPE") {
                        val scope = vm.viewModelScope
                        vm.requests.launchRequest(
                            scope,
                            request = CompleteCheckoutSessionLambda(vm, methodId, args.amount, null),
                            onSuccess = CheckoutResultHandler(vm, null),
                            onError = PaymentErrorHandler(vm, null),
                        )
                    } else {
                        val scope = vm.viewModelScope
                        val provider = method.provider
                        vm.requests.launchRequest(
                            scope,
                            request = SavePaymentMethodLambda(vm, provider, args.amount, method.id, null),
                            onSuccess = SavePaymentResultHandler(vm, provider, null),
                            onError = SavePaymentErrorHandler(vm, null),
                        )
                    }
                } else if (args.returnSelection) {
                    // The selection is returned as a NavigationResultItem keyed
                    // PaymentMethodSelectedResult on the pop back to the payment-method route,
                    // carrying the method's id and name.
                    val selectedResult = PaymentMethodSelectedResult(methodId, method.name)
                    val resultItem = NavigationResultItem("PaymentMethodSelectedResult", null, selectedResult)
                    vm.navigator.send(
                        PopBackStackUpToCommand("paymentMethodRoute/{argumentPlaceholder}", true, resultItem)
                    )
                } else {
                    val current = selectedState.value
                    // Tapping the method that is already selected does nothing. A different id
                    // replaces the selection before any request starts.
                    if (current?.id != methodId) {
                        val selected = SelectedState(methodId, false)
                        selectedState.value = selected
                        // Any earlier selection job is cancelled before a new one is stored in
                        // selectJob, so at most one selection request is tracked at a time. The
                        // previous selection is passed to both the modal handler and the error
                        // handler.
                        vm.selectJob?.cancel(null)
                        val scope = vm.viewModelScope
                        vm.selectJob = vm.requests.launchRequest(
                            scope,
                            SelectedPaymentMethodLambda(vm, selected, null),
                            PaymentProviderActivationLambda(vm, method, null),
                            PaymentModalHandler(vm, selected, current, null),
                            PaymentModalErrorHandler(vm, current, null),
                        )
                    }
                }
                Unit
            }
            10 -> {
                val str = o1 as String
                val vm = receiver as PaymentMethodViewModel
                val items = vm.pendingDeletions
                // The id is added to pendingDeletions before the delete request launches. Its
                // success and error handlers receive the same id.
                items.value = items.value + str
                val scope = vm.viewModelScope
                vm.requests.launchRequest(
                    scope,
                    request = DeletePaymentMethodLambda(vm, str, null),
                    onSuccess = DeletePaymentMethodResultHandler(vm, str, null),
                    onError = DeletePaymentMethodErrorHandler(vm, str, null),
                )
                Unit
            }
            11 -> {
                val method = o1 as AddPaymentMethod
                val vm = receiver as PaymentMethodViewModel
                val type = method.type
                Snapshot.withMutableSnapshot {
                    // The method's JSON and its type are written in one snapshot, so observers
                    // never see a JSON value paired with a stale actionType.
                    vm.pendingMethodJson = Json(JsonBuilder(0)).adapter(AddPaymentMethod::class.java).toJson(method)
                    vm.actionType = type
                }
                val paymentHandler = vm.paymentHandler
                val amount = method.amount
                val payImmediately = vm.payImmediately
                val provider = method.provider
                // Branches on the type string. A type other than the five listed keeps the stored
                // JSON and actionType and starts nothing further.
                when (type) {
                    "ADD_CARD" -> {
                        // For card, Google Pay and iDEAL, any provider other than STRIPE resets
                        // actionType to an empty string. Bancontact does the same from its else
                        // branch.
                        if (provider != "STRIPE") {
                            Snapshot.withMutableSnapshot { vm.actionType = "" }
                        } else if (payImmediately) {
                            Snapshot.withMutableSnapshot {
                                // The actionType is replaced with its pending form from typeMapper
                                // before the card request starts. SnapshotAction with index 4 runs
                                // as the last callback.
                                vm.actionType = PaymentMethodViewModel.typeMapper.toPendingType(vm.actionType)
                            }
                            val scope = vm.viewModelScope
                            val cardCheckout = vm.cardCheckout
                            (cardCheckout.requestRunner as RequestRunner).launchSimpleRequest(
                                scope,
                                FetchCreditCardLambda(cardCheckout, amount, null),
                                PaymentIntentSubmitLambda(paymentHandler, null),
                                ErrorLoggingLambda(cardCheckout, null),
                                SnapshotAction(vm, 4),
                            )
                        } else {
                            // Without immediate payment, the card path calls addCard with no
                            // source. Case 12 later calls addCard with a source.
                            vm.addCard(null)
                        }
                    }
                    "GOOGLE_PAY" -> {
                        if (provider != "STRIPE") {
                            Snapshot.withMutableSnapshot { vm.actionType = "" }
                        } else if (payImmediately) {
                            // Google Pay with immediate payment launches ConfirmPaymentLambda
                            // directly as a coroutine rather than going through a request runner.
                            vm.viewModelScope.launch(block = ConfirmPaymentLambda(vm, method, null))
                        } else {
                            vm.addCard(null)
                        }
                    }
                    "ADD_BANCONTACT" -> {
                        // Bancontact does not check payImmediately. Any STRIPE Bancontact method
                        // goes straight to the pending type and the fetch request, with
                        // SnapshotAction index 3 as the last callback.
                        if (provider == "STRIPE") {
                            Snapshot.withMutableSnapshot {
                                vm.actionType = PaymentMethodViewModel.typeMapper.toPendingType(vm.actionType)
                            }
                            val scope = vm.viewModelScope
                            val bancontactCheckout = vm.bancontactCheckout
                            (bancontactCheckout.b as RequestRunner).launchSimpleRequest(
                                scope,
                                FetchBancontactLambda(bancontactCheckout, amount, null),
                                BancontactPaymentHandler(bancontactCheckout, paymentHandler, null),
                                ErrorForwardLambda(bancontactCheckout, null),
                                SnapshotAction(vm, 3),
                            )
                        } else {
                            Snapshot.withMutableSnapshot { vm.actionType = "" }
                        }
                    }
                    "ADD_IDEAL" -> {
                        if (provider != "STRIPE") {
                            Snapshot.withMutableSnapshot { vm.actionType = "" }
                        } else {
                            // iDEAL needs a selection dialog. Without one, actionType is cleared
                            // and nothing is shown.
                            val dialog = method.selectionDialog
                            if (dialog != null) {
                                Snapshot.withMutableSnapshot {
                                    vm.pendingAmount = amount
                                }
                                // The amount is stored in pendingAmount before navigating. Each
                                // dialog item is copied into a SelectionItem with its id and
                                // label, and the list goes into the route argument, encoded as in
                                // case 5.
                                val items = dialog.items.map { SelectionItem(it.id, it.label) }
                                val args = SelectionArgs(dialog.title, items)
                                val route = "selectionRoute/{argumentPlaceholder}".replace(
                                    "{argumentPlaceholder}",
                                    URLEncoder.encode(
                                        Json(JsonBuilder(0)).adapter(SelectionArgs::class.java).toJson(args)
                                            .replace("%", "%25")
                                            .replace("+", "%2B"),
                                        "utf-8"
                                    )
                                )
                                vm.navigator.send(
                                    NavigateToCommand(
                                        route,
                                        NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1),
                                        null
                                    )
                                )
                            } else {
                                Snapshot.withMutableSnapshot { vm.actionType = "" }
                            }
                        }
                    }
                    "OPEN_URL" -> {
                        // The return route is null only when returnToPaymentMethods and
                        // payImmediately are both false. Otherwise it is the payment-method route.
                        val route = if (!vm.args.returnToPaymentMethods && !payImmediately) {
                            null
                        } else {
                            "paymentMethodRoute/{argumentPlaceholder}"
                        }
                        // OPEN_URL never checks the provider. It hands the URL, the provider, the
                        // optional route and the callback URL to urlOpener.
                        vm.urlOpener.open(method.url, provider, route, method.callbackUrl)
                    }
                }
                Unit
            }
            12 -> {
                val checkoutResponse = o1 as PaymentMethodResult
                val vm = receiver as PaymentMethodViewModel
                val source = checkoutResponse.id
                // A result without an id clears actionType and saves nothing.
                if (source == null) {
                    Snapshot.withMutableSnapshot { vm.actionType = "" }
                } else if (vm.payImmediately) {
                    PaymentMethodViewModel.savePaymentMethod(vm, source)
                } else if (vm.actionType == "ADD_CARD") {
                    vm.addCard(source)
                } else {
                    PaymentMethodViewModel.savePaymentMethod(vm, source)
                }
                Unit
            }
            13 -> {
                val id = o1 as String
                (receiver as PaymentMethodViewModel).onItemClicked(id)
                Unit
            }
            14 -> {
                val action = o1 as String
                val vm = receiver as PaymentMethodViewModel
                val args = vm.args
                val nav = vm.navigator
                // Only the exact strings CREATE and EDIT navigate. Any other action is ignored.
                if (action == "CREATE") {
                    nav.send(CorporateAccountScreens.command(CorporateAccountArgs(args.id)))
                } else if (action == "EDIT") {
                    val accountsArgs = CorporateAccountsArgs(args.id)
                    val encodedArgs = URLEncoder.encode(
                        Json(JsonBuilder(0))
                            .adapter(CorporateAccountsArgs::class.java)
                            .toJson(accountsArgs)
                            .replace("%", "%25")
                            .replace("+", "%2B"),
                        "utf-8"
                    )
                    val route = "corporateAccountsRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", encodedArgs)
                    nav.send(NavigateToCommand(route, NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1), null))
                }
                Unit
            }
            15 -> {
                val checked = o1 as Boolean
                val state = receiver as CheckboxState
                // The interacted flag is set on the first change and never cleared here. The
                // checked value is pushed to checkedFlow on every call, even if unchanged.
                if (!state.interacted) {
                    state.interacted = true
                }
                state.checkedFlow.value = checked
                Unit
            }
            16 -> {
                val digit = o1 as String
                val input = receiver as CodeInputState
                // The new text is computed by TextHelper.append from the current text and the
                // incoming digit string.
                input.text = TextHelper.append(input.text, digit)
                // Submission happens only when the text length equals input.length exactly. For
                // example, with a length of 4, a fourth digit giving 1234 calls submit with 0 and
                // 1234, then empties the text.
                if (input.text.length == input.length) {
                    input.submit(0, input.text)
                    input.text = ""
                }
                Unit
            }
            17 -> {
                val str = o1 as String
                (receiver as TextInputState).onTextChanged(str)
                Unit
            }
            18 -> {
                val str = o1 as String
                (receiver as TextInputState).onTextChanged(str)
                Unit
            }
            19 -> {
                val option = o1 as SelectorOption
                (receiver as SelectorState).select(option)
                Unit
            }
            20 -> {
                val rating = (o1 as Number).toInt()
                val vm = receiver as WelnoTiaVm
                Snapshot.withMutableSnapshot {
                    // Stores the received value plus one. An argument of 0 becomes rating 1, and 4
                    // becomes 5.
                    vm.rating = rating + 1
                }
                Unit
            }
            21 -> {
                val str = o1 as String
                val vm = receiver as WelnoTiaVm
                Snapshot.withMutableSnapshot {
                    vm.comment = str
                }
                Unit
            }
            22 -> {
                val sheetResult = o1 as SheetResult
                val handler = receiver as SheetResultHandler
                val listener = handler.listener
                // Maps each sheet result onto the matching payment outcome for the handler's
                // listener. The failure error is passed through unchanged, and any other
                // SheetResult type produces no callback.
                if (sheetResult is SheetCompleted) {
                    listener.onOutcome(PaymentCompleted)
                } else if (sheetResult is SheetFailed) {
                    listener.onOutcome(PaymentFailed(sheetResult.error))
                } else if (sheetResult is SheetCanceled) {
                    listener.onOutcome(PaymentCanceled)
                }
                Unit
            }
            23 -> {
                val name = o1 as String
                val vm = receiver as RegistrationViewModel
                // Input longer than 128 characters is dropped entirely, leaving the previous name
                // state in place. A 129-character paste changes nothing.
                if (name.length <= 128) {
                    Snapshot.withMutableSnapshot {
                        // An empty error marks a missing required value.
                        val error = if (vm.nameValidation().showErrors() && name.length <= 0) "" else null
                        vm.nameState = EmailFieldState(name, error)
                    }
                }
                Unit
            }
            24 -> {
                val email = o1 as String
                val vm = receiver as RegistrationViewModel
                if (email.length <= 128) {
                    Snapshot.withMutableSnapshot {
                        val error = if (vm.emailValidation().showErrors() &&
                            (email.length <= 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches())
                        ) "" else null
                        vm.emailState = EmailFieldState(email, error)
                    }
                }
                Unit
            }
            25 -> {
                val str = o1 as String
                (receiver as RegistrationViewModel).updateInput(str)
                Unit
            }
            26 -> {
                val enabled = o1 as Boolean
                val vm = receiver as RegistrationViewModel
                Snapshot.withMutableSnapshot {
                    // The terms flag is written inside a mutable snapshot. Case 27 does the same
                    // for the marketing flag.
                    vm.termsAccepted = enabled
                }
                Unit
            }
            27 -> {
                val enabled = o1 as Boolean
                val vm = receiver as RegistrationViewModel
                Snapshot.withMutableSnapshot {
                    vm.marketingAccepted = enabled
                }
                Unit
            }
            28 -> {
                val flowResult = o1 as PaymentFlowResult
                val vm = receiver as PaymentFlowViewModel
                // created is non-null only for a PaymentFlowCompleted result that carries a
                // payment method.
                val created = (flowResult as? PaymentFlowCompleted)?.paymentMethod
                // A cancellation counts as dismissed only when its code is exactly 1. Other cancel
                // codes fall through to the general outcome.
                val dismissed = flowResult is PaymentFlowCanceled && flowResult.code == 1
                val events = vm.events
                val launcher = vm.launcher
                // A created method is emitted and the launcher is reset. The dismissed path below
                // emits without resetting the launcher.
                if (created != null) {
                    events.tryEmit(PaymentMethodCreated(created))
                    launcher.reset()
                } else if (dismissed) {
                    events.tryEmit(PaymentFlowDismissed)
                } else {
                    // This branch handles completions without a payment method, cancellations
                    // whose code is not 1, and all failures. Each is mapped to a payment outcome.
                    val outcome = when (flowResult) {
                        is PaymentFlowCompleted -> PaymentCompleted
                        is PaymentFlowCanceled -> PaymentCanceled
                        is PaymentFlowFailed -> PaymentFailed(flowResult.error)
                    }
                    // The outcome is emitted with tryEmit, whose return value is not checked, and
                    // the launcher is then reset.
                    events.tryEmit(PaymentFlowFinished(outcome))
                    launcher.reset()
                }
                Unit
            }
            else -> {
                // Reached for every caseId outside 0 to 28.
                val event = o1 as PaymentFlowEvent
                val handler = receiver as PaymentFlowCloseHandler
                // Only the PaymentFlowClosed event calls onClose. Every other PaymentFlowEvent is
                // ignored.
                if (event == PaymentFlowClosed) {
                    handler.onClose.invoke()
                }
                Unit
            }
        }
        return result
    }
}
