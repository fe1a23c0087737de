package app.ride

import J0.J0_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadRepositoryCoroutine(drawerState: J0_2) {
    drawerState.b()
}
