/*
 * Builds a ValidateDateRange worker for host and date, plus an AwaitSessionTimeout, both on the
 * view model's rental client. It wraps them in a Fetcher on the client's dispatcher, passes its
 * flow to C0_2.v and discards the result.
 */
package app.booking

import app.cache3.Fetcher
import rental.AwaitSessionTimeout
import rental.ValidateDateRange
import wg.C0_2

class LoadPairSuspend(
    val viewModel: BookingExtendedViewModel,
    val host: String,
    val date: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        val client = viewModel.rentalClient
        val worker = ValidateDateRange(client, host, date, null)
        val timeout = AwaitSessionTimeout(client, null)
        val dispatcher = client.dispatcher
        C0_2.v(Fetcher(worker, dispatcher, null, timeout, 20).flow)
    }
}
