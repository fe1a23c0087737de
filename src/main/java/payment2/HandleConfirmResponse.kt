package payment2

import tormevan.rider.data.payment.ConfirmPaymentIntentResponse

suspend fun handleConfirmResponse(
    resp: ConfirmPaymentIntentResponse,
    onConfirmed: () -> Unit,
    onFailure: (String?) -> Unit
) {
    // An intent that still requires an action (the bank's confirmation) goes on with its secret.
    if (resp.requiresAction != true) onConfirmed() else onFailure(resp.secret)
}
