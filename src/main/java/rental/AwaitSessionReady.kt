package rental

/**
 * Runs the session's suspending `w` call and discards its result.
 */
class AwaitSessionReady(private val client: RentalClient)
{
    /**
     * Suspends until the session's w call returns; its result is dropped.
     */
    suspend operator fun invoke()
    {
        client.session.w()
    }
}
