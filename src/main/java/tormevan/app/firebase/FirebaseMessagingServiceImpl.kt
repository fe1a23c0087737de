/*
 * Routes Firebase Cloud Messaging events to the Intercom push client. Each new registration token
 * is sent to Intercom. An incoming message is handed to the client only when it recognises the
 * message data as an Intercom push, and other messages are ignored here.
 */
package tormevan.app.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient

class FirebaseMessagingServiceImpl : FirebaseMessagingService() {
    private val intercomPushClient = IntercomPushClient()

    override fun onNewToken(token: String) {
        val context = this.application
        this.intercomPushClient.sendTokenToIntercom(
            context, token
        )
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val intercomPushClient = this.intercomPushClient
        if (intercomPushClient.isIntercomPush(data)) {
            // Pass the message into Intercom
            val context = this.application
            intercomPushClient.handlePush(
                context, data
            )
        }
    }
}
