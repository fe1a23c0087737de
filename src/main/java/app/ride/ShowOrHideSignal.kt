/*
 * Calls show() when fromStart is true. Otherwise it sends DismissEvent through the owner's event
 * channel.
 */
package app.ride

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.showOrHideSignal(fromStart: Boolean, owner: RideViewModel2) {
    if (fromStart) {
        owner.show()
    } else {
        owner.eventChannel.send(DismissEvent.INSTANCE)
    }
}
