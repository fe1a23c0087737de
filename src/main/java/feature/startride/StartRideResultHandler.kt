/*
 * Turns a start ride response into navigation through the view model's router. A success pops back
 * from the start ride route with a success result. An error picks one outcome in a fixed order:
 * payment method action, document verification, wallet, error result, backend dialog with buttons,
 * then a plain dialog. If an error carries a selected payment method, that method is first handed
 * to the home route as a result, whatever outcome follows.
 */
package feature.startride

import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationResultItem as NavigationResult
import app.navigation3.PopBackStackUpToCommand as PopBackStack
import app.payment2.Routes
import app.vehicle.api.StartRideError as StartRideResponse
import com.squareup.moshi.Moshi
import dialogs.DialogFactory
import java.net.URLEncoder
import tormevan.app.ui.screens.backenddialog.BackendDialogArgs
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.vehicle.StartRideResponseError
import tormevan.rider.data.vehicle.StartRideResponseSuccess

internal class StartRideResultHandler(
    private val viewModel: StartRideViewModel,
) : suspend (StartRideResponse) -> Unit {

    override suspend fun invoke(response: StartRideResponse) {
        // A response that is neither an error nor a success leads to no navigation.
        if (response is StartRideResponseError) {
            val navigator = viewModel.router

            // This result is set before, and independently of, the branch chosen below.
            if (response.selectedPaymentMethod != null) {
                navigator.setResult(
                    key = "SelectedPaymentMethodResult",
                    route = "homeRoute",
                    result = response.selectedPaymentMethod!!,
                )
            }

            if (response.actionOpenPaymentMethod) {
                // This case only records an analytics event with the control flow and message, and
                // opens no screen.
                viewModel.analyticsTracker.track(viewModel.args.controlFlow, response.message)
            } else if (response.actionDocumentVerificationRequired == true) {
                navigator.navigate(
                    NavigateToCommand(Routes.route("idVerificationRequiredRoute/{argumentPlaceholder}",
                        IdVerificationRequiredArgs(
                            userVerificationId = response.userVerificationId,
                        )
                    ), null, null)
                )
            } else {
                val message = response.message
                if (response.actionOpenWallet) {
                    // An empty or missing message skips the dialog, but the wallet still opens.
                    // When both apply, the dialog command is sent first.
                    if (message != null && message.length > 0) {
                        navigator.navigate(
                            DialogFactory.create(
                                args = DialogArgs(message = message)
                            )
                        )
                    }
                    navigator.navigate(
                        NavigateToCommand(Routes.route("walletRoute/{argumentPlaceholder}",
                            WalletArgs(
                                controlFlow = viewModel.args.controlFlow,
                                afterSuccessPopUp = true
                            )
                        ), null, null)
                    )
                } else {
                    val resultError = response.error
                    // A non-empty error takes precedence over dialog buttons. The start ride route
                    // is popped with the error and vehicle model id, and only after that command
                    // is sent does a titled dialog show the message, if there is one.
                    if (resultError != null && resultError.length > 0) {
                        val startRideResultError = NavigationResult(
                            key = "StartRideNavigationResultError",
                            route = null,
                            result = StartRideResultError(
                                error = resultError,
                                vehicleModelId = viewModel.args.vehicleModelId
                            )
                        )
                        navigator.navigate(
                            PopBackStack("startRideRoute/{argumentPlaceholder}", true, startRideResultError)
                        )
                        if (message != null && message.length > 0) {
                            navigator.navigate(
                                DialogFactory.create(
                                    args = DialogArgs(
                                        message = message,
                                        title = response.messageTitle,
                                    )
                                )
                            )
                        }
                    } else if (response.dialogButtons.isNotEmpty()) {
                        val apiErrorArgs =
                            BackendDialogArgs(viewModel.args.controlFlow, message ?: "", response.dialogButtons)
                        // Launching single top keeps a second copy of the backend dialog from
                        // being stacked when it is already on top.
                        val navOptions = NavOptions.Builder()
                            .setLaunchSingleTop(true)
                            .build()
                        // % is replaced before +, so the %2B added for a plus is not escaped again
                        // by hand. URLEncoder then encodes everything once more, so a+b becomes
                        // a%2Bb and then a%252Bb.
                        val backendDialogRoute = "backendDialogRoute/{argumentPlaceholder}".replace(
                            "{argumentPlaceholder}",
                            URLEncoder.encode(
                                Moshi.Builder().build()
                                    .adapter(BackendDialogArgs::class.java)
                                    .toJson(apiErrorArgs)
                                    .replace("%", "%25")
                                    .replace("+", "%2B"),
                                "utf-8"
                            )
                        )
                        navigator.navigate(
                            NavigateToCommand(
                                route = backendDialogRoute,
                                options = navOptions,
                                extras = null
                            )
                        )
                    } else {
                        val navigator2 = viewModel.router
                        // With no error, no buttons and no wallet action, only the message is
                        // shown, empty if missing.
                        val dialogArgs = DialogArgs(message ?: "")
                        navigator2.navigate(
                            DialogFactory.create(
                                args = dialogArgs
                            )
                        )
                    }
                }
            }
        } else if (response is StartRideResponseSuccess) {
            // The success result carries the vehicle, add-ons, maxRides and control flow back to
            // the screen that opened start ride.
            val startRideResultSuccess = NavigationResult(
                key = "StartRideNavigationResultSuccess",
                route = null,
                result = StartRideResultSuccess(
                    vehicle = response.vehicle,
                    addons = response.addons,
                    maxRides = response.maxRides,
                    controlFlow = viewModel.args.controlFlow
                )
            )
            viewModel.router.navigate(
                PopBackStack("startRideRoute/{argumentPlaceholder}", true, startRideResultSuccess)
            )
        }
    }
}
