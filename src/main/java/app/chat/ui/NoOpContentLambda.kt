/*
 * Empty composable content: it emits nothing and only skips its group when Compose reports that it
 * may.
 */
package app.chat.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class NoOpContentLambda(
    arity: Int,
    private val kind: Int,
) : Lambda<Unit>(arity), (Any?, Int) -> Unit
{
    override fun invoke(composer: Any?, changed: Int) {
        // Example: changed 2 gives 2 and 11 = 2, so a skipping composer jumps to the group end;
        // changed 3 gives 3, and the body returns without calling skipToGroupEnd.
        if (changed and 11 == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            }
        }
    }

    companion object {
        val NO_OP_CONTENT = NoOpContentLambda(2, 0)
        val NO_OP_CONTENT_ALT = NoOpContentLambda(2, 1)
    }
}
