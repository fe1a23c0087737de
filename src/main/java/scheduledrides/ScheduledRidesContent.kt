/*
 * Route content for the scheduled rides sheet; its body is the shared EmptyStateLambda, run in a
 * column scope.
 */
package scheduledrides

import Ii.EmptyStateLambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** Sheet of scheduled taxi rides (taxiScheduledRidesRoute). */
object ScheduledRidesContent {
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = EmptyStateLambda
}
