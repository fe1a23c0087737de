/*
 * Holds one message string that the wallet view state carries optionally.
 */
package app.wallet

internal data class PaymentSuccessDialog(
    val message: String,
)
