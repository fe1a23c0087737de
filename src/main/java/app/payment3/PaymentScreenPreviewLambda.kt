/*
 * Composable content for a preview that emits nothing at all.
 */
package app.payment3

import androidx.compose.runtime.Composable

internal val PaymentScreenPreviewLambda: @Composable () -> Unit =
    {
    }
