package insufficientfunds

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import fundsscreen.InsufficientFundsScreen

/** Dialog telling the rider that the balance is too low (insufficientFundsRoute). */
object InsufficientFundsContent {
    val content: @Composable (NavBackStackEntry) -> Unit = { InsufficientFundsScreen(null) }
}
