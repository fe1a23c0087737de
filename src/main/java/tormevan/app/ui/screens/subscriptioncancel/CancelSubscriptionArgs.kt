/*
 * JSON-mapped value holding one required integer subscription id.
 */
package tormevan.app.ui.screens.subscriptioncancel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelSubscriptionArgs(val subscriptionId: Int)
