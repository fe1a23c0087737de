/*
 * Runs one UI action picked by an integer id when invoked with no arguments. The id and receiver
 * are fixed at construction. Each branch casts the receiver to the view model that id expects, so
 * the pair must match or the call throws ClassCastException. Most branches send a command through
 * that view model's navigation channel or router. Some pop back to a route inclusively, sometimes
 * carrying a NavigationResultItem, and some push a route or a dialog. The rest apply a state
 * update through runAction, call a view model method, or start work on viewModelScope.
 */
package app.navigation

import Z3.H_2
import androidx.lifecycle.viewModelScope
import app.addpaymentcard.AddPaymentCardResult
import app.addpaymentcard.AddPaymentCardViewModel
import app.calendar.preview.FeatureViewModel
import app.camera.preview.CameraPreviewViewModel
import app.camera.preview.DisableFlashLambda
import app.camera.preview.EnableFlashLambda
import app.dialogs.DialogFactory
import app.login.LoginRouteScreen
import app.login.LoginViewModel
import app.navigation2.WrongEmailViewModel
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import app.payment3.PaymentMethodViewModel
import app.paymentfailure.PaymentFailureViewModel
import app.paymentmethods.PaymentMethodType
import app.paymentsuccess.PaymentSuccessResult
import app.paymentsuccess.PaymentSuccessViewModel
import app.tormevan.subscriptions.SubscriptionRouteLambda
import app.tormevan.subscriptions.SubscriptionViewModel
import app.ui.composables.SubscriptionsFaqRouteContent
import app.ui.selectors.CountryRouteContent
import zoneinfo.ZoneInfoViewModel
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import tg.C_2

class NavigationActions : Function0<Unit> {
    /**
     * Picks the branch in invoke. Values 0 to 28 each have their own branch, and any other value
     * falls to the payment-success branch.
     */
    private val id: Int
    /**
     * Held as Any, so a wrong type is only caught by the cast inside invoke. Building the object
     * with a mismatched id and receiver never fails; invoking it does.
     */
    private val receiver: Any

    constructor(id: Int, receiver: Any) {
        this.id = id
        this.receiver = receiver
    }

    /**
     * Runs exactly one branch. Every effect goes through the receiver's channel, router or
     * methods, and nothing is returned to the caller.
     */
    override fun invoke() {
        // Only the subscription purchase branch assigns this. The other branches call their
        // channel directly.
        var navigationChannel: NavigationChannel
        when (id) {
            0 -> {
                val webPaymentViewModel = receiver as WebPaymentViewModel
                val arguments = webPaymentViewModel.arguments
                // A null route from the screen arguments means no return target was given. The pop
                // then falls back to the web payment pattern route itself.
                val route = arguments.route
                // Both the caller-supplied route and the default route pop with
                // WebPaymentCardAddedNavigationResult set to true.
                if (route != null) {
                    // Because inclusive is true, the named destination is popped as well as
                    // everything above it.
                    webPaymentViewModel.navigationChannel.navigate(
                        PopBackStackUpToCommand(
                            route = route,
                            inclusive = true,
                            result = NavigationResultItem(
                                key = "WebPaymentCardAddedNavigationResult",
                                null,
                                result = true
                            )
                        )
                    )
                } else {
                    webPaymentViewModel.navigationChannel.navigate(
                        PopBackStackUpToCommand(
                            route = "webPaymentRoute/{argumentPlaceholder}",
                            inclusive = true,
                            result = NavigationResultItem(
                                key = "WebPaymentCardAddedNavigationResult",
                                null,
                                result = true
                            )
                        )
                    )
                }
            }
            1 -> {
                val subscriptionViewModel = receiver as SubscriptionViewModel
                // Ids 1, 2, 6, 7 and 8 differ only in which SubscriptionRouteLambda update they
                // pass to runAction. The first argument is null in each.
                subscriptionViewModel.runAction(
                    null,
                    SubscriptionRouteLambda.fifthStateUpdate
                )
            }
            2 -> {
                val subscriptionViewModel = receiver as SubscriptionViewModel
                subscriptionViewModel.runAction(
                    null,
                    SubscriptionRouteLambda.thirdStateUpdate
                )
            }
            3 -> {
                val subscriptionViewModel = receiver as SubscriptionViewModel
                // Leaves the subscriptions flow by popping its pattern route inclusively. Unlike
                // id 0, it attaches no result item.
                subscriptionViewModel.navigationChannel.navigate(
                    command = PopBackStackUpToCommand(
                        route = "subscriptionsRoute/{argumentPlaceholder}",
                        inclusive = true
                    )
                )
            }
            4 -> {
                val subscriptionViewModel = receiver as SubscriptionViewModel
                // Pushes the subscriptions FAQ content as the navigation command.
                subscriptionViewModel.navigationChannel.navigate(
                    command = SubscriptionsFaqRouteContent
                )
            }
            5 -> {
                val subscriptionViewModel = receiver as SubscriptionViewModel
                val subscriptionsResponse =
                    subscriptionViewModel.purchaseState.stateFlow.value
                // With no purchase data yet there is nothing to confirm, so the action does
                // nothing.
                if (subscriptionsResponse == null) return
                val selectedSubscription =
                    subscriptionViewModel.uiState.stateFlow.value
                    .selectedSubscription
                // From this amount on the purchase starts without the confirmation dialog.
                val skipConfirmDialogFromAmount = subscriptionsResponse.skipConfirmDialogFromAmount
                // A null threshold means no amount can skip the dialog, so confirmation is always
                // asked. With a threshold of 500, an amount of 500 launches the purchase directly
                // and 499 shows the dialog.
                if (skipConfirmDialogFromAmount == null) {
                    navigationChannel = subscriptionViewModel.navigationChannel
                    // The dialog carries the view model's purchaseConfirmationResultCode. This
                    // branch and the final else build identical DialogArgs.
                    navigationChannel.navigate(command = DialogFactory.showDialog(
                            DialogArgs(
                                messageLocalizationKey = "subscription.confirmation.message",
                                icon = DialogIcon.ResDialogIcon(resId = 2131232048),
                                titleLocalizationKey = "subscription.confirmation.title",
                                buttonLocalizationKey = "confirmation.button",
                                resultCode = subscriptionViewModel.purchaseConfirmationResultCode,
                                negativeButtonLocalizationKey = "close.button"
                            )
                        ))
                } else if (selectedSubscription.amount >= skipConfirmDialogFromAmount) {
                    // Starts the purchase for the selected subscription's id without showing any
                    // dialog.
                    subscriptionViewModel.launchSubscriptionFlow(selectedSubscription.id)
                } else {
                    navigationChannel = subscriptionViewModel.navigationChannel
                    navigationChannel.navigate(command = DialogFactory.showDialog(
                            DialogArgs(
                                messageLocalizationKey = "subscription.confirmation.message",
                                icon = DialogIcon.ResDialogIcon(resId = 2131232048),
                                titleLocalizationKey = "subscription.confirmation.title",
                                buttonLocalizationKey = "confirmation.button",
                                resultCode = subscriptionViewModel.purchaseConfirmationResultCode,
                                negativeButtonLocalizationKey = "close.button"
                            )
                        ))
                }
            }
            6 -> {
                val subscriptionViewModel = receiver as SubscriptionViewModel
                subscriptionViewModel.runAction(
                    null,
                    SubscriptionRouteLambda.fourthStateUpdate
                )
            }
            7 -> {
                val subscriptionViewModel = receiver as SubscriptionViewModel
                subscriptionViewModel.runAction(
                    null,
                    SubscriptionRouteLambda.secondStateUpdate
                )
            }
            8 -> {
                val subscriptionViewModel = receiver as SubscriptionViewModel
                subscriptionViewModel.runAction(
                    null,
                    SubscriptionRouteLambda.firstStateUpdate
                )
            }
            9 -> {
                val loginViewModel = receiver as LoginViewModel
                // Pushes the country selector content from the login screen.
                loginViewModel.navigationChannel.navigate(command = CountryRouteContent)
            }
            10 -> {
                val loginViewModel = receiver as LoginViewModel
                // Ids 10 and 12 send the same command, popping loginRoute inclusively so the login
                // screen is removed as well.
                loginViewModel.navigationChannel.navigate(
                    command = PopBackStackUpToCommand(
                        route = "loginRoute",
                        inclusive = true
                    )
                )
            }
            11 -> {
                val loginViewModel = receiver as LoginViewModel
                // Applies LoginRouteScreen.stateUpdate through runAction with a null first
                // argument, the same pattern as the subscription state updates.
                loginViewModel.runAction(
                    null,
                    LoginRouteScreen.stateUpdate
                )
            }
            12 -> {
                val loginViewModel = receiver as LoginViewModel
                loginViewModel.navigationChannel.navigate(
                    command = PopBackStackUpToCommand(
                        route = "loginRoute",
                        inclusive = true
                    )
                )
            }
            13 -> {
                val wrongEmailViewModel = receiver as WrongEmailViewModel
                // Ids 13 and 14 both pop wrongEmailRoute inclusively through the view model's
                // router rather than a navigationChannel.
                wrongEmailViewModel.router.navigate(
                    command = PopBackStackUpToCommand(
                        route = "wrongEmailRoute",
                        inclusive = true
                    )
                )
            }
            14 -> {
                val wrongEmailViewModel = receiver as WrongEmailViewModel
                wrongEmailViewModel.router.navigate(
                    command = PopBackStackUpToCommand(
                        route = "wrongEmailRoute",
                        inclusive = true
                    )
                )
            }
            15 -> {
                val zoneInfoViewModel = receiver as ZoneInfoViewModel
                // Pops the zone info pattern route inclusively through the view model's
                // dispatcher, with no result.
                zoneInfoViewModel.dispatcher.navigate(
                    command = PopBackStackUpToCommand(
                        route = "zoneInfoRoute/{argumentPlaceholder}",
                        inclusive = true
                    )
                )
            }
            16 -> {
                val addPaymentCardViewModel = receiver as AddPaymentCardViewModel
                // Ids 16 and 18 both call dismiss. Id 17 instead pops with the card attached.
                addPaymentCardViewModel.dismiss()
            }
            17 -> {
                val addPaymentCardViewModel = receiver as AddPaymentCardViewModel
                // Sends the card from this screen's own arguments back, wrapped in
                // AddPaymentCardResult under AddPaymentCardNavigationResult, as part of the
                // inclusive pop.
                addPaymentCardViewModel.router.navigate(
                    command = PopBackStackUpToCommand(
                        route = "addPaymentCardRoute/{argumentPlaceholder}",
                        inclusive = true,
                        result = NavigationResultItem(
                            key = "AddPaymentCardNavigationResult",
                            null,
                            result = AddPaymentCardResult(card = addPaymentCardViewModel.arguments.card)
                        )
                    )
                )
            }
            18 -> {
                val addPaymentCardViewModel = receiver as AddPaymentCardViewModel
                addPaymentCardViewModel.dismiss()
            }
            19 -> {
                val paymentFailureViewModel = receiver as PaymentFailureViewModel
                // Ids 19 and 20 both call dismiss on the payment failure view model.
                paymentFailureViewModel.dismiss()
            }
            20 -> {
                val paymentFailureViewModel = receiver as PaymentFailureViewModel
                paymentFailureViewModel.dismiss()
            }
            21 -> {
                val featureViewModel = receiver as FeatureViewModel
                // Ids 21 and 22 both pop paymentErrorRoute inclusively through the router.
                featureViewModel.router.navigate(
                    command = PopBackStackUpToCommand(
                        route = "paymentErrorRoute",
                        inclusive = true
                    )
                )
            }
            22 -> {
                val featureViewModel = receiver as FeatureViewModel
                featureViewModel.router.navigate(
                    command = PopBackStackUpToCommand(
                        route = "paymentErrorRoute",
                        inclusive = true
                    )
                )
            }
            23 -> {
                val paymentMethodViewModel = receiver as PaymentMethodViewModel
                C_2.j(paymentMethodViewModel.viewModelScope, null)
                // Leaves the payment method screen by popping its pattern route inclusively, after
                // the call on viewModelScope above.
                paymentMethodViewModel.navigator.navigate(
                    command = PopBackStackUpToCommand(
                        route = "paymentMethodRoute/{argumentPlaceholder}",
                        inclusive = true
                    )
                )
            }
            24 -> {
                val paymentMethodViewModel = receiver as PaymentMethodViewModel
                // Only the Bancontact and iDEAL add actions open the payment error route. For any
                // other value no navigation happens, but the reset below still runs.
                val addPaymentMethodAction = paymentMethodViewModel.getAddPaymentMethodAction()
                val paymentType = PaymentMethodType.fromKey("ADD_BANCONTACT")
                if (addPaymentMethodAction == paymentType || addPaymentMethodAction == PaymentMethodType.fromKey(
                        key = "ADD_IDEAL"
                    )
                ) {
                    // NavigateToCommand pushes a route instead of popping. It uses the same
                    // options value as the camera branch below.
                    paymentMethodViewModel.navigator.navigate(
                        command = NavigateToCommand(
                            route = "paymentErrorRoute",
                            options = H_2(true, false, -1, false, false, -1, -1, -1, -1),
                            null
                        )
                    )
                }
                // Runs on both paths, so the snapshot state is reset whether or not the error
                // screen was opened.
                paymentMethodViewModel.resetSnapshotState()
            }
            25 -> {
                val paymentMethodViewModel = receiver as PaymentMethodViewModel
                // Resets the snapshot state without navigating anywhere.
                paymentMethodViewModel.resetSnapshotState()
            }
            26 -> {
                val cameraPreviewViewModel = receiver as CameraPreviewViewModel
                // Pushes the no-camera screen with the same navigation options as the payment
                // error push in id 24.
                cameraPreviewViewModel.router.navigate(
                    command = NavigateToCommand(
                        route = "noCameraFoundRoute",
                        options = H_2(true, false, -1, false, false, -1, -1, -1, -1),
                        null
                    )
                )
            }
            27 -> {
                val cameraPreviewViewModel = receiver as CameraPreviewViewModel
                // Ids 27 and 28 pass a flash lambda bound to this view model, with null as its
                // second argument, to the same call on viewModelScope. They differ only in
                // enabling or disabling the flash.
                C_2.z(
                    cameraPreviewViewModel.viewModelScope,
                    null,
                    0,
                    EnableFlashLambda(cameraPreviewViewModel, null),
                    3
                )
            }
            28 -> {
                val cameraPreviewViewModel = receiver as CameraPreviewViewModel
                C_2.z(
                    cameraPreviewViewModel.viewModelScope,
                    null,
                    0,
                    DisableFlashLambda(cameraPreviewViewModel, null),
                    3
                )
            }
            else -> {
                // Any id not handled above, such as 29 or -1, lands here and needs a
                // PaymentSuccessViewModel receiver.
                val paymentSuccessViewModel = receiver as PaymentSuccessViewModel
                val route = paymentSuccessViewModel.arguments.route
                // Uses the same fallback as id 0: a null route pops the payment success pattern
                // route itself. Both paths attach PaymentSuccessResult under
                // PaymentSuccessNavigationResult.
                if (route != null) {
                    paymentSuccessViewModel.router.navigate(
                        PopBackStackUpToCommand(
                            route = route,
                            inclusive = true,
                            result = NavigationResultItem(
                                key = "PaymentSuccessNavigationResult",
                                null,
                                result = PaymentSuccessResult
                            )
                        )
                    )
                } else {
                    paymentSuccessViewModel.router.navigate(
                        PopBackStackUpToCommand(
                            route = "paymentSuccessRoute/{argumentPlaceholder}",
                            inclusive = true,
                            result = NavigationResultItem(
                                key = "PaymentSuccessNavigationResult",
                                null,
                                result = PaymentSuccessResult
                            )
                        )
                    )
                }
            }
        }
    }
}
