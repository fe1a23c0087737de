package app.messaging

import com.onesignal.OneSignal

/** The in-app messages of the push SDK (triggers decide which message a screen shows). */
object InAppMessagingProvider {
    fun get(): OneSignal.InAppMessages = OneSignal.InAppMessages
}
