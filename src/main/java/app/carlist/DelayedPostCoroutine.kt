/*
 * After a 500 ms pause, publishes both ids through result.
 */
package app.carlist

import kotlinx.coroutines.delay

internal suspend fun CarListViewModel.delayedPost(modelId: Int, locationId: Int?) {
    delay(500)
    result.value = Pair(modelId, locationId)
}
