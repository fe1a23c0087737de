/*
 * Turns one no-argument call into one of many view-model actions, chosen by caseIndex. Most cases
 * either pop the back stack up to a route pattern or send a navigation command built from the
 * receiver's args; others reload, open a dialog, or start a request through launchWithHandling
 * with loading, work, result and error callbacks. Each instance carries one bound receiver from
 * FunctionReferenceImpl, and invoke casts it to the view-model type its index expects. So the
 * index and the receiver must be paired consistently, or the cast throws ClassCastException when
 * the action fires.
 */
package app.corporate.account

import androidx.lifecycle.viewModelScope
import app.corporate.CorporateViewModel
import app.tormevan.corporatedelete.DeleteCorporateAccountViewModel
import app.tormevan.corporatedelete.HideLoadingOnErrorContinuation
import app.tormevan.corporatedelete.LoadCorporateAccountCoroutine
import app.tormevan.corporatedelete.ShowDeleteResultContinuation
import app.tormevan.corporatedelete.ShowLoadingContinuation
import app.camera.compose.PaymentMethodRoutes
import app.endride.EndRideViewModel
import app.functional.NullaryFunction
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import app.nointernet.NoInternetViewModel
import app.payment.ui.CorporateAccountsViewModel
import app.proof.ui.EndRidePhotoRouteScreen
import app.proof.ui.EndRidePhotoViewModel
import app.proof.ui.ScanFileLambda
import app.settings.EnableFlagErrorLambda
import app.settings.EnableFlagLambda
import app.settings.ResetFlagErrorLambda
import app.settings.ResetFlagLambda
import app.settings.SettingsViewModel
import app.subscription.cancel.CancelSubscriptionErrorHandler
import app.subscription.cancel.CancelSubscriptionRequest
import app.subscription.cancel.CancelSubscriptionResultHandler
import app.subscription.cancel.CancelSubscriptionViewModel
import app.subscription.cancel.SubscriptionCancelLoadingSetter
import app.ui.composables.FaqViewModel
import app.ui.corporateaccount.CorporateAccountScreens
import app.ui.routes.JoinFleetViewModel
import app.ui2.SupportRoutes
import json.ArgumentCollector
import json.JsonConverter
import kotlin.jvm.internal.FunctionReferenceImpl
import requests.launchWithHandling
import routing.RouteOptions
import settings.EnableSettingLambda
import settings.FlagSettings
import settings.FlowAwaiter
import settings.ResetSettingErrorLambda
import settings.ResetSettingLambda
import java.net.URLEncoder
import tormevan.app.ui.screens.corporateaccount.CorporateAccountArgs
import tormevan.app.ui.screens.corporateaccountdelete.DeleteCorporateAccountArgs
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.rider.data.payment.CorporatePaymentMethod
import tormevan.rider.feature.support.SupportArgs

/**
 * The first six parameters go unchanged to Kotlin's FunctionReferenceImpl, which keeps
 * boundReceiver as this.receiver. caseIndex alone picks the branch in invoke.
 */
class NavigationRouteAction(
    arity: Int,
    boundReceiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), NullaryFunction<Unit> {

    // Each case index stands for one bound function reference on its receiver.
    override fun invoke() {
        // Several index pairs run the same code (4 and 6, 7 and 8, 9 and 10, 11 and 13, 17 and 19,
        // 20 and 22, 25 and 28), so either index of a pair can be bound. Any index not listed,
        // including negatives and anything above 28, falls to the final branch.
        when (caseIndex) {
            0 -> {
                val receiver = this.receiver as CorporateAccountViewModel
                // The route is passed as the pattern string with its placeholder left in, not as a
                // filled-in route, and inclusive is set to true.
                receiver.navigator.send(
                    PopBackStackUpToCommand(route = "corporateAccountRoute/{argumentPlaceholder}", inclusive = true)
                )
            }

            1 -> {
                val receiver = this.receiver as CorporateAccountViewModel
                // The control flow from the screen's own args is carried forward, so the payment
                // method screen keeps the same flow. selectCorporate is forced to true.
                val flow = receiver.args.controlFlow
                receiver.navigator.send(
                    PaymentMethodRoutes.buildDefaultRoute(
                        PaymentMethodArgs(controlFlow = flow, selectCorporate = true)
                    )
                )
            }

            2 -> {
                val receiver = this.receiver as CorporateAccountViewModel
                // The cast expects a non-null CorporatePaymentMethod. A null or differently typed
                // state value makes this line throw before the check below.
                val selected = receiver.selection.state.value as CorporatePaymentMethod
                // When the selection still equals the EmptyPaymentMethod sentinel, the branch does
                // nothing, so the save runs only after a real method is chosen.
                if (selected != CorporateAccountViewModel.EmptyPaymentMethod) {
                    // The arguments go in a fixed order: scope, loading setter, submit action,
                    // save handler, then a CorporateAccountActions bound with index 0 as the named
                    // nullaryFunction.
                    receiver.requestRunner.launchWithHandling(
                        receiver.viewModelScope,
                        LoadingStateSetter(receiver, null),
                        SubmitCorporateAccountAction(receiver, selected, null),
                        CorporateAccountSaveHandler(receiver, null),
                        nullaryFunction = CorporateAccountActions(receiver, 0)
                    )
                }
            }

            3 -> {
                val receiver = this.receiver as CorporateAccountViewModel
                // Only the corporate account id is carried over to the delete screen's args.
                val args = DeleteCorporateAccountArgs(corporateAccountId = receiver.args.corporateAccountId)
                val collector = ArgumentCollector(0)
                val builder = JsonConverter(collector).adapter(DeleteCorporateAccountArgs::class.java)
                // Percent signs are escaped before plus signs. Doing it the other way round would
                // turn the freshly added %2B into %252B before URLEncoder runs. For example, the
                // JSON {"x":"a+b"} becomes {"x":"a%2Bb"}, and UTF-8 URL encoding then gives
                // %7B%22x%22%3A%22a%252Bb%22%7D.
                val encoded = URLEncoder.encode(
                    builder.toJson(args).replace("%", "%25").replace("+", "%2B"),
                    "utf-8"
                )
                // The encoded JSON replaces the placeholder, so the route carries the whole args
                // object as one path segment.
                val route = "deleteCorporateAccountRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", encoded)
                val options = RouteOptions(true, false, -1, false, false, -1, -1, -1, -1)
                receiver.navigator.send(NavigateToCommand(route, options, null))
            }

            4 -> {
                val receiver = this.receiver as CancelSubscriptionViewModel
                receiver.navigator.send(PopBackStackUpToCommand(route = "cancelSubscriptionRoute/{argumentPlaceholder}", inclusive = true))
            }

            5 -> {
                val receiver = this.receiver as CancelSubscriptionViewModel
                // The same four-callback pattern as case 2 is used, but a dedicated error handler
                // is passed instead of a named extra function.
                receiver.requestRunner.launchWithHandling(
                    receiver.viewModelScope,
                    SubscriptionCancelLoadingSetter(receiver, null),
                    CancelSubscriptionRequest(receiver, null),
                    CancelSubscriptionResultHandler(receiver, null),
                    CancelSubscriptionErrorHandler(receiver, null)
                )
            }

            6 -> {
                val receiver = this.receiver as CancelSubscriptionViewModel
                receiver.navigator.send(PopBackStackUpToCommand(route = "cancelSubscriptionRoute/{argumentPlaceholder}", inclusive = true))
            }

            7 -> {
                val receiver = this.receiver as NoInternetViewModel
                // This route pattern has no placeholder, so the string matches the route as
                // registered without arguments.
                receiver.navigator.send(PopBackStackUpToCommand(route = "noInternetRoute", inclusive = true))
            }

            8 -> {
                val receiver = this.receiver as NoInternetViewModel
                receiver.navigator.send(PopBackStackUpToCommand(route = "noInternetRoute", inclusive = true))
            }

            9 -> {
                val receiver = this.receiver as CorporateViewModel
                // Both of these indices only call load on the corporate view model, with no
                // navigation.
                receiver.load()
            }

            10 -> {
                val receiver = this.receiver as CorporateViewModel
                receiver.load()
            }

            11 -> {
                val receiver = this.receiver as DeleteCorporateAccountViewModel
                receiver.navigator.send(PopBackStackUpToCommand(route = "deleteCorporateAccountRoute/{argumentPlaceholder}", inclusive = true))
            }

            12 -> {
                val receiver = this.receiver as DeleteCorporateAccountViewModel
                // The callbacks are passed in order: show loading, load or delete work, show the
                // result, and hide loading on error.
                receiver.requestRunner.launchWithHandling(
                    receiver.viewModelScope,
                    ShowLoadingContinuation(receiver, null),
                    LoadCorporateAccountCoroutine(receiver, null),
                    ShowDeleteResultContinuation(receiver, null),
                    HideLoadingOnErrorContinuation(receiver, null)
                )
            }

            13 -> {
                val receiver = this.receiver as DeleteCorporateAccountViewModel
                receiver.navigator.send(PopBackStackUpToCommand(route = "deleteCorporateAccountRoute/{argumentPlaceholder}", inclusive = true))
            }

            14 -> {
                val receiver = this.receiver as CorporateAccountsViewModel
                receiver.navigator.send(PopBackStackUpToCommand(route = "corporateAccountsRoute/{argumentPlaceholder}", inclusive = true))
            }

            15 -> {
                val receiver = this.receiver as CorporateAccountsViewModel
                val flow = receiver.args.controlFlow
                // The next screen receives only the control flow from this screen's args.
                receiver.navigator.send(CorporateAccountScreens.buildCorporateAccountRoute(CorporateAccountArgs(controlFlow = flow)))
            }

            16 -> {
                val receiver = this.receiver as FaqViewModel
                receiver.navigator.send(PopBackStackUpToCommand(route = "subscriptionsFaqRoute", inclusive = true))
            }

            17 -> {
                val receiver = this.receiver as SettingsViewModel
                // For this view model, the pop command is sent through the preferences field
                // rather than a field named navigator.
                receiver.preferences.send(PopBackStackUpToCommand(route = "deleteAccountRoute", inclusive = true))
            }

            18 -> {
                val receiver = this.receiver as SettingsViewModel
                // The request runner here is the analytics field. It gets the scope plus four
                // lambdas, in order: enable, enable error, reset, and reset error.
                receiver.analytics.launchWithHandling(
                    receiver.viewModelScope,
                    EnableFlagLambda(receiver, null),
                    EnableFlagErrorLambda(receiver, null),
                    ResetFlagLambda(receiver, null),
                    ResetFlagErrorLambda(receiver, null)
                )
            }

            19 -> {
                val receiver = this.receiver as SettingsViewModel
                receiver.preferences.send(PopBackStackUpToCommand(route = "deleteAccountRoute", inclusive = true))
            }

            20 -> {
                val receiver = this.receiver as FlagSettings
                // Both indices bound to FlagSettings refresh; only index 21 launches work.
                receiver.refresh()
            }

            21 -> {
                val receiver = this.receiver as FlagSettings
                // FlagSettings passes the same launchWithHandling shape as case 18, using its own
                // analytics runner and scope.
                receiver.analytics.launchWithHandling(
                    receiver.viewModelScope,
                    EnableSettingLambda(receiver, null),
                    FlowAwaiter(receiver, null),
                    ResetSettingLambda(receiver, null),
                    ResetSettingErrorLambda(receiver, null)
                )
            }

            22 -> {
                val receiver = this.receiver as FlagSettings
                receiver.refresh()
            }

            23 -> {
                val receiver = this.receiver as EndRideViewModel
                val args = receiver.args
                val title = args.title
                // Despite its name, title2 holds the control flow, and title holds the title. Both
                // are copied into SupportArgs.
                val title2 = args.controlFlow
                receiver.navigator.send(SupportRoutes.buildRoute(SupportArgs(controlFlow = title2, title = title)))
            }

            24 -> {
                val receiver = this.receiver as EndRideViewModel
                receiver.navigator.send(PopBackStackUpToCommand(route = "endRideRoute/{argumentPlaceholder}", inclusive = true))
            }

            25 -> {
                val receiver = this.receiver as EndRidePhotoViewModel
                receiver.navigator.send(PopBackStackUpToCommand(route = "endRidePhotoRoute/{argumentPlaceholder}", inclusive = true))
            }

            26 -> {
                val receiver = this.receiver as EndRidePhotoViewModel
                // A null first argument is passed, with a ScanFileLambda bound to the receiver
                // under index 2 as the dialog callback.
                receiver.showDialog(null, ScanFileLambda(receiver, 2))
            }

            27 -> {
                val receiver = this.receiver as EndRidePhotoViewModel
                // Unlike case 26, the callback is the shared onResult from
                // EndRidePhotoRouteScreen, not a lambda bound to this receiver.
                receiver.showDialog(
                    null,
                    EndRidePhotoRouteScreen.onResult
                )
            }

            28 -> {
                val receiver = this.receiver as EndRidePhotoViewModel
                receiver.navigator.send(PopBackStackUpToCommand(route = "endRidePhotoRoute/{argumentPlaceholder}", inclusive = true))
            }

            else -> {
                // The fallback also runs for any unexpected index, so binding such an index to a
                // receiver that is not a JoinFleetViewModel fails at this cast.
                val receiver = this.receiver as JoinFleetViewModel
                receiver.navigator.send(PopBackStackUpToCommand(route = "joinFleetRoute/{argumentPlaceholder}", inclusive = true))
            }
        }
    }
}
