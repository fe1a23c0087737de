/*
 * Runs observeFormStateCollector while the view lifecycle is at least STARTED, cancels it below
 * STARTED, and reruns it on each restart.
 */
package app.deeplink

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import tormevan.app.features.BlankFragment

internal suspend fun BlankFragment.lifecycleStartedCollector() {
    viewLifecycleOwner.repeatOnLifecycle(
        state = Lifecycle.State.STARTED,
        block = { observeFormStateCollector() }
    )
}
