/*
 * Ignores the scope, the back stack entry and the int, and forwards only p3 to O4_2.a along with
 * null and 0.
 */
package welnotia

import app.ui2.O4_2

object FourArgComposeLambda : (androidx.compose.animation.AnimatedContentScope, androidx.navigation.NavBackStackEntry, L0.m_2, Int) -> Unit {
    override fun invoke(p1: androidx.compose.animation.AnimatedContentScope, p2: androidx.navigation.NavBackStackEntry, p3: L0.m_2, p4: Int) {
        O4_2.a(null, p3, 0)
    }
}
