/*
 * Waits on the owner's initialization gate, then follows the coordinator's update notifications.
 * These are conflated, so only the latest pending one is kept, and each one refreshes the owner's
 * cached data through ActionCollector kind 0.
 */
package app.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer

public class OwnerCollectLambda(private val owner: DataStoreOwner) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Waits for the owner's initialization gate before following update notifications.
        (owner.initGate.completion as tg.r_2<*>).t()
        owner.coordinator().updates.buffer(Channel.CONFLATED).collect(ActionCollector(0, owner))
    }
}
