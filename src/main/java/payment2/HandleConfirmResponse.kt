package payment2

import tormevan.rider.data.payment.ConfirmPaymentIntentResponse

suspend fun handleConfirmResponse(
    resp: ConfirmPaymentIntentResponse,
    onConfirmed: () -> Unit,
    onFailure: (String?) -> Unit
) {
    // A null succeeded counts as failure, so only an explicit true confirms.
    if (resp.succeeded == true) onConfirmed() else onFailure(resp.clientSecret)
}
