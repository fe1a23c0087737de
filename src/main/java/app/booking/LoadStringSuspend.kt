/*
 * Uses the same Fetcher pattern as LoadPairSuspend, but with an ExtendBooking worker for requestId
 * and an AwaitSessionPoll wait, and it returns to the caller whatever C0_2.v yields from the
 * fetcher's flow.
 */
package app.booking

import app.cache3.Fetcher
import rental.AwaitSessionPoll
import rental.ExtendBooking
import wg.C0_2

class LoadStringSuspend(
    val viewModel: BookingExtendedViewModel,
    val requestId: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val client = viewModel.rentalClient
        val worker = ExtendBooking(client, requestId, null)
        val timeout = AwaitSessionPoll(client, null)
        val dispatcher = client.dispatcher
        return C0_2.v(Fetcher(worker, dispatcher, null, timeout, 20).flow)
    }
}
