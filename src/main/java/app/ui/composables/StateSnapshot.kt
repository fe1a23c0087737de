package app.ui.composables

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/** The loaded values of a state that is null until something has loaded (first() waits for the load). */
fun <T : Any> StateFlow<T?>.asStateSnapshot(): Flow<T> = filterNotNull()
