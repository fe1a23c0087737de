/*
 * Sends the action into the view model's actionChannel, suspending until the channel is able to
 * accept it.
 */
package app.lifecycle.ui

import app.screen.ScreenAction
import kotlinx.coroutines.CoroutineScope

internal class SendToChannelCoroutine(
    private val `this$0`: BaseActionViewModel,
    private val `$action`: ScreenAction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.`this$0`.actionChannel.send(this.`$action`)
    }
}
