/*
 * Navigation content lambda that ignores its animation scope and back-stack entry. It renders
 * QuizScreen with a null first argument and changed flags 0.
 */
package app.ui.composables

import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedContentScope
import app.ui2.QuizComposables

/** Composable lambda that shows [QuizComposables.QuizScreen]. */
internal object ComposerCallLambda : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {

        QuizComposables.QuizScreen(null, p3, 0)
    }
}
