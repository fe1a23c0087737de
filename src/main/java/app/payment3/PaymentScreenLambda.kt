/*
 * Navigation destination content that shows the payment methods screen and leaves it by popping
 * the back stack.
 */
package app.payment3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.camera.compose.PaymentMethodsScreen
import app.navigation3.LocalNavController

/**
 * Needs a LocalNavController provider above it in the composition.
 */
internal val PaymentScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val navController: NavHostController = LocalNavController.current
        PaymentMethodsScreen(null) { navController.popBackStack() }
    }
