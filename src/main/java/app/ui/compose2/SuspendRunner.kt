/*
 * Returns a suspend function that first calls owner.update(key), then awaits through awaitSafely,
 * pairing SignalWaiter(owner, 1) with a StateCollector built from block.
 */
package app.ui.compose2

import app.ui.components.awaitSafely

fun SuspendRunner(owner: SignalOwner, key: SignalToken, block: suspend (SignalHolder, SignalValue, SignalToken) -> Unit): suspend () -> Unit = {
    owner.update(key)
    awaitSafely(SignalWaiter(owner, 1), StateCollector(block, owner))
}
