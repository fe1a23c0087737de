/*
 * Suspending callable; invoking it only calls repository.sentry.w().
 */
package app.payment2

class RefreshEventsCall(
    private val repository: PaymentRepository
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.sentry.w()
    }
}
