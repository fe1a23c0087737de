/*
 * Implements suspend () -> Unit by delegating to awaiter.w, so it can be passed as a function
 * value.
 */
package app.cache2

class AwaitRefreshLambda(val repository: PageRepository) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.awaiter.w()
    }
}
