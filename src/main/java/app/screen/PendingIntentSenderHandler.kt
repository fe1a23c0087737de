/*
 * Takes a PendingIntent, wraps its IntentSender in an IntentSenderRequest and launches it through
 * the given activity result launcher, whose callback then receives the outcome.
 */
package app.screen

import android.app.PendingIntent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

internal class PendingIntentSenderHandler(
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, *>,
) : (PendingIntent) -> Unit {
    override fun invoke(intent: PendingIntent) {
        val sender = intent.intentSender
        val request = IntentSenderRequest.Builder(sender).build()
        launcher.launch(request, null)
    }
}
