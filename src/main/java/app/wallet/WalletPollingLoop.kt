package app.wallet

import app.DispatchAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Reloads the user every minute while the scope is active; a failed load restarts the sync after 5 s.
private suspend fun WalletViewModel.walletPollingLoop(session: CoroutineScope) {
    // The first reload happens only after 60 s, not at once.
    while (session.isActive) {
        delay(60_000L)
        DispatchAdapter.launchWithDefaults(
            delegate = coroutineHelper,
            scope = session,
            invokeWork = {
                cardRepository.loginUser()
            },
            invokeOnError = {
                delay(5_000L)
                startDataSync(session)
                true
            },
        )
    }
}
