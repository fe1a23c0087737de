/*
 * Suspending callable whose invoke just forwards to repository.sentry.w().
 */
package app.payment2

class FlushEventsCall(
    private val repository: PaymentRepository
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.sentry.w()
    }
}
