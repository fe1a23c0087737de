/*
 * JSON-mapped value with one optional sub-account id that is null by default.
 */
package tormevan.app.ui.screens.subscriptions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionArgs(val subAccountId: Int? = null)
