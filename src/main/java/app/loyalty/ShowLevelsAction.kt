/*
 * Supplies route content that ignores both its arguments and always renders LoyaltyScreen.
 */
package app.loyalty

import androidx.compose.runtime.Composable
import app.animation.ComposeContext
import app.navigation.RouteState
import unnamed.LoyaltyScreen

object ShowLevelsAction {

    val instance: @Composable (ComposeContext, RouteState) -> Unit = { _, _ ->
        LoyaltyScreen()
    }
}
