/*
 * Singleton four-argument callback that ignores its scope, back-stack entry and int, passing only
 * the m_2 argument to ComposableUtils.show along with null and 0.
 */
package app.ui

import L0.*
import app.camera.compose.ComposableUtils
import L0.m_2
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope

object ScreenActionCallback : (AnimatedContentScope, NavBackStackEntry, m_2, Int) -> Unit {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: m_2, p4: Int) {

        ComposableUtils.show(null, p3, 0)
    }
}
