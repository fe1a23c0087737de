/*
 * Navigation-destination body that ignores its back-stack entry and change flags and renders
 * SheetContent with a null argument.
 */
package api

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import components.SheetContent

class SheetActionLambda : (NavBackStackEntry, Composer, Int) -> Unit {
    @Composable
    override fun invoke(state: NavBackStackEntry, composer: Composer, changed: Int) {
        SheetContent(null, composer, 0)
    }
}
