/*
 * Creates a fresh Compose state holder for each call. The kind chosen by the shared companion
 * instances sets the initial value.
 */
package app.wallet

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

internal class WalletStateFactory(
    private val kind: Int,
) : () -> Any {
    companion object {
        val operationState = WalletStateFactory(0);
        val indexState = WalletStateFactory(1);
        val autoTopUpState = WalletStateFactory(2);
        val promoState = WalletStateFactory(3);
        val countState = WalletStateFactory(4);
    }

    /**
     * Kinds 2 and 3 both start at false, kind 1 starts at -1, and every other kind, including 4,
     * gets an int state starting at 0.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> mutableStateOf(WalletOperation.None);
            1 -> mutableIntStateOf(-1);
            2 -> mutableStateOf(false);
            3 -> mutableStateOf(false);
            else -> mutableIntStateOf(0);
        }
    }
}
