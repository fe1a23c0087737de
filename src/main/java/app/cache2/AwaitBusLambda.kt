/*
 * Invocable wrapper that suspends until the repository awaiter's w call returns.
 */
package app.cache2

class AwaitBusLambda(val repository: PageRepository) {
    suspend operator fun invoke() {
        repository.awaiter.w()
    }
}
