/*
 * Box-scoped function object whose invoke ignores the scope, composer and flags; it is not marked
 * @Composable.
 */
package app.dravetor

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.functional.TernaryFunction

// Content that draws nothing.
class ScaffoldPreview : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(p1: BoxScope, p2: Composer, p3: Int) {
    }
}
