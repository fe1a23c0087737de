/*
 * Sends each value from a flow to one of many UI or data targets, choosing the action by the
 * integer kind given at construction. emit casts the value and the target to the types that kind
 * expects, so a kind paired with a target or value of another type fails at the cast. The
 * collector keeps no state of its own between values, so every effect lands on the target. Kinds
 * 12, 13, 14 and 28 may suspend the collecting coroutine; kinds 12 and 14 go through the private
 * helpers below.
 */
package app.flow

import account.Account
import account.PendingCode
import address.AddressFormViewModel
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.snapshots.Snapshot
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import bankaccount.BankAccountEffect
import bankaccount.FinishWithResult
import bankaccount.OpenConnections
import buttons.ShowReset
import buttons.ShowSuccess
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.PaymentAuthWebViewActivity
import common.Routes
import confirmation.ConfirmationCodeViewModel
import counters.CounterState
import counters.TimestampState
import fields.ClickableIcon
import fields.InputElement
import home.HomeViewModel
import inputs.InputActions
import inputs.InputFieldViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import launcher.LauncherResult
import linkpay.CheckoutViewModel
import linkpay.Completed
import linkpay.ConfirmationState
import linkpay.Dismissed
import linkpay.Failed
import linkpay.FailureHandlingLambda
import linkpay.Idle
import linkpay.Interrupted
import linkpay.LinkPaymentViewModel
import linkpay.MethodCreated
import linkpay.SelectionUpdated
import linkpay.Started
import lists.ListViewModel
import navigation.Destinations
import navigation.StoreWrites
import pages.LoadStates
import pages.PageEvent
import pages.PageEventProducer
import pageui.LoadStateTracker
import pairs.FlowTarget
import payment.PaymentPollLambda
import payment.PaymentScreen
import payment.PaymentViewModel
import paymentselection.FinishProcessing
import paymentselection.SavedSelection
import paymentselection.StartProcessing
import paymentselection.WalletKind
import receivers.IndexedReceiver
import results.BankAccountResultExtra
import rider.IntentSenderEvent
import rider.RiderViewModel
import tormevan.app.features.BlankFragment
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs
import tormevan.rider.data.app.RiderSettings
import riderhome.UpdateCheckViewModel
import selection.SelectionOption
import selection.SelectionViewModel
import tracking.Tracker
import tracking.TrackingState
import transforms.StateTransforms
import web.WebLoadEvent
import web.WebLoadRequest

/**
 * Collects values for one of several targets; [kind] selects what is done with each value.
 */
public class ActionCollector(
    private val kind: Int,
    private val target: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val owner = target as DataStoreOwner
                // Refreshes only while the cache has not reached FinalState; once it is final,
                // later update notifications do nothing.
                if (owner.dataCache.currentState() !is FinalState) {
                    owner.refreshCachedData(true)
                }
            }
            1 -> {
                // Only the exact string "loyalty" navigates.
                val isLoyalty = (value as String) == "loyalty"
                val viewModel = target as HomeViewModel
                if (isLoyalty) {
                    viewModel.navigator.navigate(Routes.loyalty())
                }
                // Runs for every value, loyalty or not, and overwrites any stored pending code
                // with a new one.
                StoreWrites.replace(viewModel.preferences.store, PendingCode("", null))
            }
            2 -> {
                val option = value as SelectionOption
                val stateFlow = (target as SelectionViewModel).state
                // update retries the copy if the state changes at the same time, so the other
                // fields of the state survive.
                stateFlow.update { it.copy(option = option) }
            }
            3 -> {
                val counter = target as CounterState
                counter.count = counter.count + 1
            }
            4 -> {
                // elapsedRealtime counts from boot and ignores wall-clock changes, so later
                // comparisons with this stamp never run backwards.
                val elapsedRealtime = android.os.SystemClock.elapsedRealtime()
                val throttle = target as TimestampState
                throttle.timestamp = elapsedRealtime
            }
            5 -> {
                val event = value as IntentSenderEvent
                val intentSender = event.pendingIntent.intentSender
                // Wraps the pending intent's sender so the launcher can start it and deliver its
                // result; no launch options are passed.
                val request = IntentSenderRequest.Builder(intentSender).build()
                (target as ActivityResultLauncher<IntentSenderRequest>).launch(request, null)
            }
            6 -> {
                val account = value as Account
                val viewModel = target as RiderViewModel
                val lastUserId = viewModel.lastUserId
                // A null lastUserId keeps the cache, and so does the same user signing in again;
                // only a switch from one known user to a different one clears it.
                if (lastUserId != null && lastUserId != account.userId) {
                    viewModel.session.cache.value.clear()
                }
            }
            7 -> {
                // Only false continues; true returns at once.
                if ((value as Boolean) != false) {
                    return
                }
                val viewModel = target as PaymentViewModel
                // Nothing happens when the required amount is zero or less.
                if (viewModel.balance.requiredAmount > 0L) {
                    // Both writes apply together in one snapshot, so observers never see the new
                    // screen without the shown flag set.
                    Snapshot.withMutableSnapshot {
                        viewModel.showScreen(PaymentScreen.PayRequiredAmount)
                        viewModel.payRequiredShown = true
                    }
                    // Polling starts only after the screen switch. It runs in the view model's
                    // scope, so it is cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch(
                        block = PaymentPollLambda(viewModel, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            8 -> {
                val webLoadEvent = value as WebLoadEvent
                // Other WebLoadEvent subtypes are ignored.
                if (webLoadEvent is WebLoadRequest) {
                    val webView = target as android.webkit.WebView
                    val request = webLoadEvent as WebLoadRequest
                    val urlString = request.urlString
                    val postData = request.postData
                    // postUrl loads the URL with a POST that carries postData as its body.
                    webView.postUrl(urlString, postData)
                }
            }
            9 -> {
                // Each new state overwrites latest, so only the most recent one is kept.
                val obj = value as TrackingState
                (target as Tracker).latest.set(obj)
            }
            10 -> {
                val result = value as BankAccountEffect
                val activity = target as CollectBankAccountActivity
                if (result is OpenConnections) {
                    activity.c.a(result.clientSecret, result.publishableKey, result.stripeAccountId)
                } else if (result is FinishWithResult) {
                    val intent = Intent().putExtras(
                        bundleOf(
                            Pair(
                                "com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result",
                                BankAccountResultExtra(result.result)
                            )
                        )
                    )
                    // -1 is the platform's RESULT_OK. The result travels in an extra under the
                    // contract key, and the activity closes right after.
                    activity.setResult(-1, intent)
                    activity.finish()
                }
            }
            11 -> {
                val code = value as String
                val minCodeLen = 6
                val viewModel = target as ConfirmationCodeViewModel
                // Acts only on exactly six characters; a code of length 5 or 7 does nothing.
                if (code.length == minCodeLen) {
                    // The digits are set inside a snapshot before submitCode runs, so the
                    // submission sees them.
                    Snapshot.withMutableSnapshot {
                        viewModel.codeDigits = rg.j_2.Z(code)
                    }
                    viewModel.submitCode()
                }
            }
            12 -> emitIndexed(value as Vf.z_2<*>)
            // May suspend while the channel is full. Unlike kind 14, an exception from a closed
            // channel reaches the caller.
            13 -> (target as SendChannel<Any?>).send(value)
            14 -> sendPageEvent(value as PageEvent)
            15 -> (target as vg.l<Any?>).n(Unit)
            16 -> {
                val loadStates = value as LoadStates
                (target as LoadStateTracker).loadStates.value = loadStates
            }
            17 -> {
                // A null result is skipped.
                val status = value as LauncherResult?
                if (status != null) {
                    val activity = target as PaymentLauncherConfirmationActivity
                    activity.f(status)
                }
            }
            18 -> {
                val items = value as List<*>
                val viewModel = target as ListViewModel
                viewModel.updateState(null, StateTransforms(items, 11))
            }
            19 -> {
                val status = value as ConfirmationState
                val viewModel = target as LinkPaymentViewModel
                // Statuses are checked in order. Idle and Failed stop after the saved-state call,
                // and Started does nothing. SelectionUpdated always ends the flow, applying a
                // non-null selection first.
                if (status == Idle) {
                    viewModel.savedStateHandle.d(false, "processing")
                    return
                }
                if (status is MethodCreated) {
                    TODO("This can't happen. Will follow up to remodel the states better.")
                }
                if (status is Failed) {
                    viewModel.savedStateHandle.d(false, "processing")
                    return
                }
                if (status == Started) {
                    return
                }
                if (status is SelectionUpdated) {
                    val selection = status.selection
                    if (selection != null) {
                        viewModel.updateSelection(selection)
                        viewModel.finishFlow()
                        return
                    }
                    viewModel.finishFlow()
                    return
                }
                // Completed and Interrupted only change the button, while Dismissed ends the flow.
                if (status == Completed) {
                    viewModel.buttonState.value = ShowSuccess
                } else if (status == Interrupted) {
                    viewModel.buttonState.value = ShowReset
                } else if (status == Dismissed) {
                    viewModel.finishFlow()
                }
            }
            20 -> {
                val status = value as ConfirmationState
                val viewModel = target as CheckoutViewModel
                // Unlike kind 19, this handler records lastAction and the saved state for Started
                // and sets the button on each later status. Selection changes are reported with 1
                // for a created method and 2 for an updated one.
                if (status == Idle) {
                    viewModel.setError(null)
                    return
                }
                if (status is MethodCreated) {
                    // A created method becomes the saved selection tagged as Link, and the change
                    // is then reported with 1.
                    viewModel.updateSelection(SavedSelection(status.paymentMethod, WalletKind.Link))
                    viewModel.onSelectionChanged(viewModel.selection.value, 1)
                    return
                }
                if (status is Failed) {
                    // Failure handling runs in workContext on the view model scope, so emit
                    // returns without waiting for it.
                    viewModel.viewModelScope.launch(
                        viewModel.workContext,
                        block = FailureHandlingLambda(viewModel, status.outcome, null) as suspend CoroutineScope.() -> Unit
                    )
                    return
                }
                // Started sets lastAction to 1 and Completed or Interrupted set it to 2. Completed
                // finishes the button, while Interrupted puts it back to StartProcessing.
                if (status == Started) {
                    viewModel.lastAction = 1
                    viewModel.savedStateHandle.d(true, "processing")
                    viewModel.buttonState.value = StartProcessing
                } else if (status is SelectionUpdated) {
                    val selection = status.selection
                    // Either way the current selection value is reported with 2; a non-null
                    // selection is stored first.
                    if (selection != null) {
                        viewModel.updateSelection(selection)
                        viewModel.onSelectionChanged(viewModel.selection.value, 2)
                    } else {
                        viewModel.onSelectionChanged(viewModel.selection.value, 2)
                    }
                } else if (status == Completed) {
                    viewModel.lastAction = 2
                    viewModel.buttonState.value = FinishProcessing(null)
                } else if (status == Interrupted) {
                    viewModel.lastAction = 2
                    viewModel.buttonState.value = StartProcessing
                } else if (status == Dismissed) {
                    viewModel.onDismissed()
                }
            }
            21 -> {
                // Navigates only on false.
                if ((value as Boolean) != false) {
                    return
                }
                val fragment = target as BlankFragment
                val navController = fragment.findNavController()
                navController.navigate(ActionOnlyNavDirections(2131361853))
            }
            22 -> {
                val length = (value as String).length
                val viewModel = target as InputFieldViewModel
                // Empty text clears the trailing icon; any other length shows a clickable icon
                // wired to InputActions.
                if (length == 0) {
                    viewModel.fieldState.trailingIcon.update { null }
                } else {
                    viewModel.fieldState.trailingIcon.update {
                        ClickableIcon(2131231961, true, InputActions(viewModel, 2), 2)
                    }
                }
            }
            23 -> {
                val text = value as String
                val element = target as InputElement?
                var current: String? = null
                if (element != null) {
                    val controller = element.controller
                    if (controller != null) {
                        current = rg.j_2.K(controller.rawValue.value, controller.config.provider.invoke().prefix())
                    }
                }
                // Text is forwarded only when the element has a controller and the value built
                // from its raw value and prefix is accepted by rg.r_2.k. A null element or a null
                // controller does nothing.
                if ((current == null || rg.r_2.k(current)) && element != null) {
                    element.controller?.input?.onValueChange(text)
                }
            }
            24 -> {
                val cbcEligible = value as Boolean
                (target as CardMultilineWidget).cardBrandView.isCbcEligible = cbcEligible
            }
            25 -> {
                // Hides the view only on true; false returns.
                if (value as Boolean == false) {
                    return
                }
                (target as PaymentAuthWebViewActivity).h().b.visibility = View.GONE
            }
            26 -> {
                val settings = value as RiderSettings
                // Without forceUpdate nothing changes, including loadingVisible.
                if (settings.forceUpdate) {
                    val viewModel = target as UpdateCheckViewModel
                    viewModel.navigator.navigate(Destinations.mandatoryUpdate(MandatoryUpdateDialogArgs(settings.updateInfo)))
                    // Loading is hidden only after navigation to the mandatory update dialog has
                    // been requested.
                    viewModel.loadingVisible.value = false
                }
            }
            // The value is ignored; the target is simply called.
            27 -> (target as () -> Any?).invoke()
            // The value is passed through and the result is dropped.
            28 -> (target as suspend (Any?) -> Any?).invoke(value)
            else -> {
                // Any kind above 28 lands here, and a null text is skipped.
                val text = value as String?
                if (text != null) {
                    (target as AddressFormViewModel).controller.input.onValueChange(text)
                }
            }
        }
    }

    /**
     * The item reaches the shared flow's subscribers before the receiver gets it. emit can suspend
     * while the flow's buffer is full, which delays the receiver.
     */
    private suspend fun emitIndexed(item: Vf.z_2<*>) {
        val flowTarget = target as FlowTarget
        (flowTarget.flow as MutableSharedFlow<Any?>).emit(item)
        (flowTarget.receiver as IndexedReceiver).receive(item)
    }

    /**
     * Sending waits for channel capacity. If the channel has been closed, the event is dropped
     * instead of failing the collector.
     */
    private suspend fun sendPageEvent(event: PageEvent) {
        try {
            (target as PageEventProducer).channel.send(event)
        } catch (e: ClosedSendChannelException) {
            // A closed channel drops the event.
        }
    }
}
