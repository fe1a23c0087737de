/*
 * Maps every back stack entry to the same dismiss dialog content, ignoring the entry.
 */
package app.ui.routes

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui2.DismissDialogContent

val dismissDialogRouteContent: @Composable (NavBackStackEntry) -> Unit = { DismissDialogContent(null) }
