/*
 * Sends DismissEvent into the owner's event channel, suspending while the channel cannot accept
 * it.
 */
package app.ride

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendSignal(owner: RideViewModel2) {
    owner.eventChannel.send(DismissEvent.INSTANCE)
}
