/*
 * Calls c() on the supplied i2_2 from a suspending context.
 */
package unnamed

import D0.i2_2

suspend fun RepositoryRefresher(state: i2_2) {
    state.c()
}
