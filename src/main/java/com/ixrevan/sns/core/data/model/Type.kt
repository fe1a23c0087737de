/*
 * Client message type names handled by kotlinx.serialization. Each constant is encoded and decoded
 * as the string in its own SerialName, and value repeats that string for code that works outside
 * the serializer.
 */
package com.ixrevan.sns.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName only names the serial descriptor. The wire strings come from each
 * entry's SerialName, so changing an entry changes what is sent and accepted.
 */
@Serializable
@SerialName("com.ixrevan.sns.core.data.model.SNSMessage.ClientMessage.Type")
enum class Type(val value: String) {
    @SerialName("userVisibilityState")
    USER_VISIBILITY_STATE("userVisibilityState"),

    @SerialName("screenshotMade")
    SCREENSHOT_MADE("screenshotMade"),

    @SerialName("couldNotMakeScreenshot")
    COULD_NOT_MAKE_SCREENSHOT("couldNotMakeScreenshot"),

    @SerialName("verifyMobilePhoneTanSuccess")
    VERIFY_MOBILE_PHONE_TAN_SUCCESS("verifyMobilePhoneTanSuccess"),

    @SerialName("cancelVerifyMobilePhoneTan")
    CANCEL_VERIFY_MOBILE_PHONE_TAN("cancelVerifyMobilePhoneTan"),

    @SerialName("verifyMobilePhoneTanRequested")
    VERIFY_MOBILE_PHONE_TAN_REQUESTED("verifyMobilePhoneTanRequested"),

    @SerialName("verifyMobilePhoneTanRetryCode")
    VERIFY_MOBILE_PHONE_TAN_RETRY_CODE("verifyMobilePhoneTanRetryCode")
}
