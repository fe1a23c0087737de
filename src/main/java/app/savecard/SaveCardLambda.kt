/*
 * Route content that ignores its route state and flags, and draws the save card dialog screen.
 */
package app.savecard

import androidx.compose.runtime.Composer
import app.navigation.RouteState
import app.camera.compose.SaveCardDialogScreen

internal object SaveCardLambda : (RouteState, Composer, Int) -> Any? {

    override fun invoke(routeState: RouteState, composer: Composer, p2: Int) =
        run {
            SaveCardDialogScreen.saveCardDialog(null, composer, 0)
            Unit
        }
}
