/*
 * Builds a suspend block that runs PaymentMethodUpdatedHandler for the view model whenever the
 * lifecycle reaches STARTED, and cancels it below STARTED.
 */
package app.payment3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal fun lifecycleStateCollector(
    lifecycle: Lifecycle,
    viewModel: PaymentMethodViewModel
): suspend CoroutineScope.() -> Unit = {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, PaymentMethodUpdatedHandler(viewModel, null) as suspend CoroutineScope.() -> Unit)
}
