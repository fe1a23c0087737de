/*
 * Reacts to the outcome of a purchase request. Error responses are handled by their action string:
 * a refresh reloads the list, the wallet and payment-method actions show a dialog whose answer
 * comes back under the matching result code, and any other action is reported. In every error case
 * the loading flag is cleared afterwards. A success with status 1 opens the success route, reloads
 * the list and clears the loading flag.
 */
package app.tormevan.subscriptions

import androidx.compose.runtime.snapshots.Snapshot
import dialogs.DialogFactory.create as createDialog
import tormevan.core.data.`DialogIcon$ResDialogIcon`
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.subscription.PurchaseResponseError
import tormevan.rider.data.subscription.PurchaseResponseSuccess
import subscription.PurchaseResponse

class PurchaseResultHandler(
    private val viewModel: SubscriptionViewModel
) : suspend (PurchaseResponse) -> Unit {

    override suspend operator fun invoke(result: PurchaseResponse) {
        when (result) {
            is PurchaseResponseError -> {
                when (result.action) {
                    "REFRESH" -> {
                        viewModel.purchaseFlow.refreshTimestamp()
                    }

                    "OPEN_WALLET" -> {
                        showDialog(result, viewModel.openWalletResultCode)
                    }

                    "OPEN_PAYMENT_METHOD" -> {
                        // The amount is written inside a mutable snapshot, so Compose readers see
                        // the change applied at once. A missing amount is stored as -1, which is
                        // also the view model's saved default.
                        Snapshot.withMutableSnapshot {
                            viewModel.openPaymentMethodAmount = result.amount ?: -1L
                        }
                        showDialog(result, viewModel.openPaymentMethodResultCode)
                    }

                    else -> {
                        viewModel.analytics.report(result.messageTitle, result.message)
                    }
                }

                viewModel.isLoading.value = false
            }

            is PurchaseResponseSuccess -> {
                // With any other status nothing is changed, so the loading flag keeps its current
                // value.
                if (result.status == 1) {
                    viewModel.runAction(null, SubscriptionRouteLambda.SHOW_PURCHASE_SUCCESS)
                    viewModel.purchaseFlow.refreshTimestamp()
                    viewModel.isLoading.value = false
                }
            }
        }
    }

    /**
     * Queues a dialog with the server's title and message and two buttons. The resultCode is the
     * key under which the rider's answer is later given to onDialogResult.
     */
    private fun showDialog(result: PurchaseResponseError, resultCode: String) {
        viewModel.eventChannel.send(
            createDialog(
                args = DialogArgs(
                    message = result.message,
                    // 0x7f080530: the large area icon (drawable large_area_icon)
                    icon = `DialogIcon$ResDialogIcon`(resId = 2131232048),
                    title = result.messageTitle,
                    buttonLocalizationKey = "continue.button.text",
                    resultCode = resultCode,
                    negativeButtonLocalizationKey = "close.button"
                )
            )
        )
    }
}
