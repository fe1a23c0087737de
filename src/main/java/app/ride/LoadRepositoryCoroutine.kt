/*
 * Delegates wholly to the b call on the given sheet state.
 */
package app.ride

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadRepositoryCoroutine(drawerState: SheetState) {
    drawerState.b()
}
