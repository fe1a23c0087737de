package feature.startride

import androidx.navigation.NavOptions
import dialogs.dialogDestination
import java.net.URLEncoder
import json.JsonMapper
import json.JsonMapperConfig
import tormevan.app.ui.screens.backenddialog.BackendDialogArgs
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.vehicle.StartRideResponseError
import tormevan.rider.data.vehicle.StartRideResponseSuccess
import ridedata.StartRideResponse
import routes.idVerificationRequiredDestination
import routes.walletDestination
import routing.Destination
import routing.NavigationResult
import routing.PopBackStack

internal class StartRideResultHandler(
    private val viewModel: StartRideViewModel,
) : suspend (StartRideResponse) -> Unit {

    override suspend fun invoke(response: StartRideResponse) {
        if (response is StartRideResponseError) {
            val navigator = viewModel.router

            // The returned payment method is handed to the home route before any navigation,
            // whatever error handling follows.
            if (response.selectedPaymentMethod != null) {
                navigator.setResult(
                    key = "SelectedPaymentMethodResult",
                    route = "homeRoute",
                    result = response.selectedPaymentMethod!!,
                )
            }

            // Error cases are checked in priority order: required flow, then ID verification, then
            // wallet, then a result error, then backend actions, then a plain dialog.
            if (response.flowRequired) {
                viewModel.flowLauncher.start(viewModel.args.controlFlow, response.message)
            } else if (response.idVerificationRequired == true) {
                navigator.navigate(
                    function = idVerificationRequiredDestination(
                        IdVerificationRequiredArgs(
                            errorId = response.errorId,
                        )
                    )
                )
            } else {
                val message = response.message
                if (response.walletRequired) {
                    // A non-empty message is shown in a dialog before the wallet prompt opens.
                    if (message != null && message.length > 0) {
                        navigator.navigate(
                            function = dialogDestination(
                                args = DialogArgs(text = message)
                            )
                        )
                    }
                    navigator.navigate(
                        function = walletDestination(
                            WalletArgs(
                                walletId = viewModel.args.controlFlow,
                                isPrompt = true
                            )
                        )
                    )
                } else {
                    val resultError = response.resultError
                    if (resultError != null && resultError.length > 0) {
                        val startRideResultError = NavigationResult(
                            key = "StartRideNavigationResultError",
                            deeplink = null,
                            value = StartRideResultError(
                                error = resultError,
                                vehicleModelId = viewModel.args.vehicleModelId
                            )
                        )
                        // The start ride screen is popped along with its error result before the
                        // dialog opens, so the dialog is shown over the previous screen.
                        navigator.navigate(
                            function = PopBackStack("startRideRoute/{argumentPlaceholder}", true, startRideResultError)
                        )
                        if (message != null && message.length > 0) {
                            navigator.navigate(
                                function = dialogDestination(
                                    args = DialogArgs(
                                        text = message,
                                        error = response.title,
                                    )
                                )
                            )
                        }
                    } else if (response.actions.isNotEmpty()) {
                        val apiErrorArgs =
                            BackendDialogArgs(viewModel.args.controlFlow, message, response.actions)
                        // Single top so repeated errors do not stack copies of the backend dialog.
                        val navOptions = NavOptions.Builder()
                            .setLaunchSingleTop(true)
                            .build()
                        // % and + are escaped first and then the whole JSON is URL-encoded, so the
                        // decoding side can recover those characters exactly.
                        val backendDialogRoute = "backendDialogRoute/{argumentPlaceholder}".replace(
                            "{argumentPlaceholder}",
                            URLEncoder.encode(
                                JsonMapper(JsonMapperConfig(0))
                                    .adapter(BackendDialogArgs::class.java)
                                    .toJson(apiErrorArgs)
                                    .replace("%", "%25")
                                    .replace("+", "%2B"),
                                "utf-8"
                            )
                        )
                        navigator.navigate(
                            function = Destination(
                                location = backendDialogRoute,
                                options = navOptions,
                                entryId = "backendDialogRoute/{argumentPlaceholder}"
                            )
                        )
                    } else {
                        val navigator2 = viewModel.router
                        // The fallback dialog is always shown, with empty text when there is no
                        // message.
                        val dialogArgs = DialogArgs(message ?: "")
                        navigator2.navigate(
                            function = dialogDestination(
                                args = dialogArgs
                            )
                        )
                    }
                }
            }
        } else if (response is StartRideResponseSuccess) {
            val startRideResultSuccess = NavigationResult(
                key = "StartRideNavigationResultSuccess",
                deeplink = null,
                value = StartRideResultSuccess(
                    vehicle = response.vehicle,
                    addons = response.addons,
                    maxRides = response.maxRides,
                    controlFlow = viewModel.args.controlFlow
                )
            )
            // On success the start ride screen, inclusive, is popped and the result is delivered
            // to the screen below it.
            viewModel.router.navigate(
                function = PopBackStack("startRideRoute/{argumentPlaceholder}", true, startRideResultSuccess)
            )
        }
    }
}
