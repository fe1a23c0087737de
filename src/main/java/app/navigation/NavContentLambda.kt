/*
 * Wraps the NavHost composable as a four-argument navigation content lambda; it ignores its scope,
 * entry and changed arguments.
 */
package app.navigation

import L0.m_2
import androidx.navigation.NavBackStackEntry
import app.ride.ui.NavHost
import androidx.compose.animation.AnimatedContentScope

object NavContentLambda : Function4<AnimatedContentScope?, NavBackStackEntry?, m_2, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope?, entry: NavBackStackEntry?, composer: m_2, changed: Int) {
        NavHost(null, composer, 0)
    }
}
