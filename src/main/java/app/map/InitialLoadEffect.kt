/*
 * Closes the navigation drawer, suspending until its closing animation ends.
 */
package app.map

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.initialLoadEffect(drawerState: DrawerState) {
    drawerState.close()
}
