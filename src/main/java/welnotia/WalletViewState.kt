/*
 * Screen state holding only the submit-button loading flag; withSubmitButtonLoading ignores the
 * state passed in and builds a new one from value.
 */
package welnotia

import app.lifecycle.ui.ScanState

data class WalletViewState(val isSubmitButtonLoading: Boolean): ScanState {
    /**
     * true hashes to 1231 * 31 = 38161, and false to 1237 * 31 = 38347.
     */
    override fun hashCode(): Int {
        return (if (isSubmitButtonLoading) 1231 else 1237) * 31
    }

    override fun toString(): String {
        return "WalletViewState(isSubmitButtonLoading=$isSubmitButtonLoading, dialog=null)"
    }

    companion object {
        @JvmStatic
        fun withSubmitButtonLoading(walletViewState: WalletViewState, value: Boolean): WalletViewState {
            return WalletViewState(value)
        }
    }
}
