package app.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui2.AccountScreen

/**
 * Navigation destination content that always shows AccountScreen with its own view model, ignoring both the
 * animation scope and the back stack entry.
 */
class ContentLambda : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        AccountScreen()
    }

    companion object {
        val Instance = ContentLambda()
    }
}
