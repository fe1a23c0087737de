package app.chat.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.support.ChatNotifier
import app.support.RepeatOnStartedWithState
import app.support.ScheduleSelection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import zendesk.chat.Chat
import zendesk.chat.ObservationScope

/**
 * The start of the support chat with the app (kind 4, the application's StartupTask): the chat is
 * set up, its new messages are shown as notifications while the app is in the background
 * (ChatNotifier, with the app's texts [callback]), and while the process is started the rider's details and sign-out reach the chat
 * (RepeatOnStartedWithState, with the preferences [layout] and the user [title]).
 *
 * The first commit's ChatSessionTask.kt merges this with popup, permission and map-render callbacks
 * of other screens (kinds 0-3) whose classes are not in the tree; that file is left out and this
 * is the chat's part of it.
 */
class ChatSessionTask(
    private val owner: Any?,
    private val scope: Any?,
    private val callback: Any?,
    private val title: Any?,
    private val layout: Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val chat = Chat.INSTANCE
        val context: Context = scope as Application
        // Order matters: init runs before providers() and before chat state is observed.
        chat.init(context, "")
        val provider = chat.providers().chatProvider()
        provider.observeChatState(ObservationScope(), ChatNotifier(context.applicationContext, callback as StateFlow<*>))
        val lifecycleOwner = owner as LifecycleOwner
        // A chat message is worth a notification only while the app is not in the foreground.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                ScheduleSelection.notifyPending = false
            }

            override fun onStop(owner: LifecycleOwner) {
                ScheduleSelection.notifyPending = true
            }
        })
        // Collection runs in the owner's lifecycleScope, so it is cancelled when that lifecycle is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch(block = RepeatOnStartedWithState(lifecycleOwner, layout as Flow<*>, title as MutableStateFlow<*>))
        return Unit
    }
}
