/*
 * Re-runs the navigate-and-collect work each time the given lifecycle reaches STARTED and cancels
 * it when the lifecycle falls below STARTED.
 */
package app.navigation3

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import navigation.NavController

class AppStartCollector(
    val lifecycle: Lifecycle,
    val navController: NavController,
    val appState: () -> Unit,
    val dialogController: DialogController,
    val context: Context,
    val launchSource: NavigateToCommand,
) {
    suspend fun run() {
        // Suspends until the lifecycle is destroyed, and each restart builds a fresh
        // NavigateAndCollectCoroutine from the same constructor values.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            NavigateAndCollectCoroutine(
                navController,
                appState,
                dialogController,
                context,
                launchSource,
            ).run()
        }
    }
}
