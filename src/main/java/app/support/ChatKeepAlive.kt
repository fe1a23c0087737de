package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import zendesk.chat.Chat

class ChatKeepAlive : suspend (CoroutineScope) -> Unit {

    // Reconnects the chat once a minute while the scope is active
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Stops only at a loop check, and delay also returns early on cancellation.
        while (scope.isActive) {
            // Connect is called once a minute, including on the first pass.
            Chat.INSTANCE.providers().connectionProvider().connect()
            delay(60_000L)
        }
    }
}
