/*
 * Holds a required flag and controlFlow string, plus an amount defaulting to null.
 */
package tormevan.app.ui.screens.insufficientfunds

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsufficientFundsArgs(
    val paymentMethodFlow: Boolean,
    val controlFlow: String,
    val amount: Long? = null,
)
