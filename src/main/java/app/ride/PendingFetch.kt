/*
 * Suspending callable that forwards to the owner's booking repository login call.
 */
package app.ride

class PendingFetch(
    private val owner: RideViewModel2,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        owner.bookingRepository.loginUser()
}
