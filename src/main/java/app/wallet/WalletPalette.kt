package app.wallet

import androidx.compose.ui.graphics.Color

/** The wallet's text colours: a debt in red, a balance in the dark text colour, the lines under it grey. */
object WalletPalette {
    val debt = Color(0xFFD32F2F)
    val balance = Color(0xFF212121)
    val subtitle = Color(0xFF757575)
    val info = Color(0xFF757575)
}
