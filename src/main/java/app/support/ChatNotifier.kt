/*
 * Posts a system notification for the newest Zendesk chat message while
 * ScheduleSelection.notifyPending is set. update takes the last log of each ChatState, skips it if
 * its id matches ScheduleSelection.lastLogId, and reads its text or attachment name. It then wraps
 * an intent from ScheduleSelection.chatIntentFactory in a PendingIntent, ensures the channel on
 * API 26 and up, and posts only if notification permission is granted. lastLogId is written for
 * every new log, and notifyPending is cleared once a text-bearing log is found.
 */
package app.support

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import android.app.NotificationChannel
import app.functional.StringProvider
import kotlinx.coroutines.flow.StateFlow
import kotlin.random.Random
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatLog
import zendesk.chat.ChatState
import zendesk.chat.Observer

class ChatNotifier(
    private val context: Context,
    private val strings: StateFlow<*>
) : Observer<ChatState> {

    override fun update(state: ChatState?) {
        val chatState = state ?: return
        if (chatState.chatLogs.isEmpty()) return
        val latestLog = chatState.chatLogs.last()
        // The id is stored before the pending check, so a log that arrives while nothing is
        // pending is never notified later, and repeated updates for the same log stop here.
        if (latestLog.id == ScheduleSelection.lastLogId) return
        ScheduleSelection.lastLogId = latestLog.id
        if (!ScheduleSelection.notifyPending) return

        // Other log kinds return here with notifyPending still set, so a later message log can
        // still be notified.
        val messageText = when (latestLog) {
            is ChatLog.Message           -> latestLog.message
            is ChatLog.AttachmentMessage -> latestLog.attachment.name
            else                         -> return
        }

        // The flag is cleared before the permission check, so without permission the message is
        // dropped, not retried.
        ScheduleSelection.notifyPending = false

        val chatIntent = ScheduleSelection.chatIntentFactory
        val chatConfig = arrayOf(
            ChatConfiguration.builder()
                .withPreChatFormEnabled(false)
                .withAgentAvailabilityEnabled(false)
                .build()
        )
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            chatIntent.createIntent(context, *chatConfig),
            PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder: Notification.Builder
        if (Build.VERSION.SDK_INT >= 26) {
            // Notification channels are required from API 26 on
            val notificationManager =
                context.getSystemService("notification") as NotificationManager
            // Creating a channel whose id already exists adds no duplicate, so doing this for
            // every notification keeps one channel.
            val nmc = NotificationChannel(CHANNEL_ID, "Support chat", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(nmc)
            notificationBuilder = Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            notificationBuilder = Notification.Builder(context)
        }

        val notification = notificationBuilder
            .setContentTitle((strings.value as StringProvider).get("menu.support"))
            .setContentText(messageText)
            .setSmallIcon(2131231216)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // A new random id keeps each message as its own notification instead of replacing the
            // previous one, unless two ids happen to match.
            val notificationId = Random.nextInt()
            notificationManagerCompat.notify(notificationId, notification)
            ScheduleSelection.notifyPending = false
        }
    }

    companion object {
        /** The notification channel of the support chat's messages. */
        const val CHANNEL_ID = "support_chat"
    }
}
