package wallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.wallet.WalletScreen

/** Wallet of the rider (walletRoute); WalletViewModel reads the WalletArgs of the entry (app.wallet.WalletScreen). */
object WalletContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WalletScreen()
    }
}
