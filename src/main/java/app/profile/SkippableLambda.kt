/*
 * Three separate empty composable slots, each drawing nothing, for callers that need no-op
 * content.
 */
package app.profile

import androidx.compose.runtime.Composable

/**
 * Empty composable content slots.
 */
object SkippableLambda {
    val ZERO: @Composable () -> Unit = {}
    val ONE: @Composable () -> Unit = {}
    val TWO: @Composable () -> Unit = {}
}
