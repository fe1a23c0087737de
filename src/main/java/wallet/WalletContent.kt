package wallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.ui.AutoTopUpComposables

/** Wallet of the rider (walletRoute); WalletViewModel reads the WalletArgs of the entry. */
object WalletContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AutoTopUpComposables.AutoTopUpScreen()
    }
}
