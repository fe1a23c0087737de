/*
 * Suspends to close the held panel state, then invokes the completion callback once closing
 * returns.
 */
package app.ride

import app.functional.NullaryFunction
import app.ui.compose2.PanelState

internal class DeferredAction(
    private val resumeLabel: PanelState,
    private val onComplete: NullaryFunction,
) {
    suspend fun run() {
        resumeLabel.close()
        onComplete.invoke()
    }
}
