/*
 * Repeats the open-app check each time the lifecycle owner enters STARTED, cancelling an
 * unfinished check when it stops.
 */
package app.navigation3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class OpenAppObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: OpenAppViewModel
) {
    suspend fun run(){
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            OpenAppChecker(viewModel).run()
        }
    }
}
