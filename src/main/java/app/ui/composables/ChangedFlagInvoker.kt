/*
 * Re-runs one of three list composables on recomposition. The stored [kind] picks the target, and
 * [args] plus the flags captured at construction are passed back in. The incoming changed argument
 * is never used.
 */
package app.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import lists.ListComposables
import app.ui2.QuizComposables
import app.ui2.TutorialPlaceholder

/**
 * Restart lambda that re-invokes the list composable chosen by [kind] with [args] and the
 * updated changed flags.
 */
class ChangedFlagInvoker(
    private val changedFlags: Int,
    private val kind: Int,
    private val args: List<Any?>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                // Bit 0 is forced on before updateChangedFlags, so stored flags 6 become 7. Any
                // kind other than 0 or 1 falls through to ItemList.
                val f0 = updateChangedFlags(changedFlags or 1)
                QuizComposables.QuestionList(args as List<Any?>, composer, f0)
            }
            1 -> {
                val f0 = updateChangedFlags(changedFlags or 1)
                TutorialPlaceholder.Content(args as List<String>, composer, f0)
            }
            else -> {
                val f0 = updateChangedFlags(changedFlags or 1)
                ListComposables.ItemList(args as List<Any?>, composer, f0)
            }
        }
    }
}
