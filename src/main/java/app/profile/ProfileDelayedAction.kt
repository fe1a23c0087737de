/*
 * Runs a given action after a half-second pause, inside a coroutine.
 */
package app.profile

import kotlinx.coroutines.delay

class ProfileDelayedAction(
    private val action: () -> Unit
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        delay(500)
        action()
    }
}
