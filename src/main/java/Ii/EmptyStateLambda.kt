package Ii

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui2.EmptyState

/** Sheet destination that shows the empty state. */
val EmptyStateLambda: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    EmptyState(modifier = null)
}
