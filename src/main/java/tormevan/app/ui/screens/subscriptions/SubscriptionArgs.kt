package tormevan.app.ui.screens.subscriptions

import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionArgs(val subAccountId: Int? = null)
