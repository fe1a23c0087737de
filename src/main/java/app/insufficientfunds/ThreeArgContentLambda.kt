/*
 * Composable content for a navigation destination that draws the insufficient-funds screen. It
 * draws the same screen whatever back-stack entry it receives, and always passes null arguments
 * and flags 0.
 */
package app.insufficientfunds

import fundsscreen.InsufficientFundsScreen
import kotlin.jvm.internal.Lambda
import nav.RouteState
import runtime.ComposeContext

public class ThreeArgContentLambda public constructor(
    arity: Int,
) : Lambda<Unit>(arity), (RouteState?, ComposeContext?, Int) -> Unit {
    public override fun invoke(
        backStackEntry: RouteState?,
        composer: ComposeContext?,
        changed: Int,
    ) {
        InsufficientFundsScreen(null, composer, 0)
    }

    public companion object {
        @JvmField
        public val instance: ThreeArgContentLambda = ThreeArgContentLambda(3)
    }
}
