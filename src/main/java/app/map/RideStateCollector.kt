/*
 * Opens the drawer by animating for 256 ms after a 50 ms delay, suspending until done.
 */
package app.map

import androidx.compose.animation.core.tween
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.rideStateCollector(drawerState: DrawerState) {
    drawerState.animateTo(DrawerValue.Open, tween(durationMillis = 256, delayMillis = 50))
}
