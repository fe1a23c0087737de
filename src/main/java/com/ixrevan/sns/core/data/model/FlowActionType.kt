/*
 * Flow action kinds; each SerialName matches its value, so JSON carries that string.
 */
package com.ixrevan.sns.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FlowActionType(val value: String) {
    @SerialName("onboarding")
    ONBOARDING("onboarding"),

    @SerialName("paymentMethod")
    PAYMENT_METHOD("paymentMethod"),
}
