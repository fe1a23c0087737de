/*
 * Route content for an animated destination that ignores its scope, route state and flags, and
 * draws the promo share screen content.
 */
package app.promocode

import androidx.compose.runtime.Composer
import animation.AnimationScope
import routes.RouteState
import app.camera.compose.PromoShareScreens

internal object PromoCodeScreenLambda : (AnimationScope, RouteState, Composer, Int) -> Any? {

    override fun invoke(scope: AnimationScope, routeState: RouteState, composer: Composer, p3: Int) =
        run {
            PromoShareScreens.content(null, composer, 0)
            Unit
        }

}
