/*
 * Runs collectScanEvents whenever the owner is STARTED; repeatOnLifecycle cancels it below that
 * state and restarts it on the next start.
 */
package app.codescan

import androidx.lifecycle.Lifecycle as C_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleCollectJob(
    lifecycleOwner: C_2,
    viewModel: ScanCodeViewModel
) {
    lifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        viewModel.collectScanEvents()
    }
}
