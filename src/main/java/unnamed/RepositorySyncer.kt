/*
 * Suspending function that forwards to c() on the given i2_2.
 */
package unnamed

import D0.i2_2

suspend fun RepositorySyncer(state: i2_2) {
    state.c()
}
