/*
 * Composable body that draws the stored content with the inverse of the stored boolean, or skips
 * its group when Compose allows it.
 */
package app.ride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class ToggleContentLambda : (Composer, Int) -> Unit {
    /**
     * With changed 2, the expression changed and 11 gives 2, so the group may skip. With 3 it
     * gives 3, and the content is redrawn.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Skips only when nothing changed and the composer allows skipping.
        if (changed and 11 != 2 || !composer.skipping) {
            // Reading state.value here subscribes this scope, so flipping the state re-runs the
            // body; a stored true reaches content as false.
            val toggled = !state.value
            content.invoke(toggled, composer, 48)
            return
        }

        composer.skipToGroupEnd()
    }

    private val kind: Int
    private val content: (Boolean, Composer, Int) -> Unit
    private val state: MutableState<Boolean>

    constructor(
        kind: Int,
        content: (Boolean, Composer, Int) -> Unit,
        state: MutableState<Boolean>
    ) {
        this.kind = kind
        this.content = content
        this.state = state
    }
}
