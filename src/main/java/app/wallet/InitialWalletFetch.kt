/*
 * Returns whatever cardRepository.loginUser() yields, with no extra handling.
 */
package app.wallet

internal suspend fun WalletViewModel.launchInitialWalletFetch() = cardRepository.loginUser()
