/*
 * Navigation option block that makes the navigate call single-top. It pops the back stack up to
 * and including the insufficient-funds route, and discards the popped entries' state instead of
 * saving it.
 */
package app.insufficientfunds

import kotlin.jvm.internal.Lambda
import androidx.navigation.NavOptionsBuilder as RouteInit

public class InsufficientFundsRouteLambda public constructor(
    arity: Int,
    public val id: Int,
) : Lambda<Unit>(arity), (RouteInit) -> Unit {
    public override fun invoke(routeInit: RouteInit) {
        routeInit.launchSingleTop = true
        // The braces make this a route pattern, so it matches the destination by its pattern
        // rather than by one filled-in argument.
        routeInit.popUpTo("insufficientFundsRoute/{argumentPlaceholder}") {
        inclusive = true
        saveState = false }
    }

    public companion object {
        @JvmField
        public val primary: InsufficientFundsRouteLambda = InsufficientFundsRouteLambda(1, 0)

        @JvmField
        public val secondary: InsufficientFundsRouteLambda = InsufficientFundsRouteLambda(1, 1)
    }
}
