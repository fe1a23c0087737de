/*
 * Supplies the payment methods destination body by reusing PaymentScreenLambda unchanged, running
 * inside the animated content scope.
 */
package paymentmethod

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.payment3.PaymentScreenLambda

/** Payment methods (paymentMethodRoute). */
object PaymentMethodContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = PaymentScreenLambda
}
