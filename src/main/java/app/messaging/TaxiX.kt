package app.messaging

import com.onesignal.OneSignal

/** The push service's in-app messages, which the screens tell where the rider is. */
object TaxiX {
    @JvmStatic
    fun instance(): OneSignal.InAppMessages = OneSignal.InAppMessages
}
