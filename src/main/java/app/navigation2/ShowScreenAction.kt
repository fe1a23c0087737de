/*
 * Supplies route content that ignores its RouteState and renders ScreenComposables.Screen with
 * null.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import app.navigation.RouteState
import app.ui.ScreenComposables

object ShowScreenAction {

    val instance: @Composable (RouteState) -> Unit = { _ ->
        ScreenComposables.Screen(null)
    }
}
