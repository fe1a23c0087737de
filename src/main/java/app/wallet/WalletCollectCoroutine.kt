/*
 * Suspends on the repository's loginUser call and returns its result unchanged.
 */
package app.wallet

internal class WalletCollectCoroutine(
    private val viewModel: WalletViewModel,
) {
    suspend operator fun invoke(): Any? {
        return viewModel.cardRepository.loginUser();
    }
}
