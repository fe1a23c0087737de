/*
 * Each time the owner's lifecycle reaches STARTED, builds a PaymentMethodResultCollector for the
 * view model and runs it; repeatOnLifecycle cancels that run when the lifecycle falls below
 * STARTED.
 */
package app.maps.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val paymentViewModel: PaymentViewModel
) {
    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (PaymentMethodResultCollector(paymentViewModel, null) as suspend CoroutineScope.() -> Unit)()
        }
    }
}
