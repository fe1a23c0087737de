/*
 * Builds a Fetcher for place suggestions from the tag and the tracker's current location, running
 * on the repository's dispatcher. It returns C0_2.v applied to that Fetcher's dataState.
 */
package app.taxi2

import android.location.Location
import app.cache2.AwaitCompletionLambda
import app.cache2.PlaceSuggestionsLambda
import app.cache3.Fetcher
import wg.C0_2

class LocationFetch(
    private val viewModel: WhereToGoViewModel,
    private val tag: String
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        val repository = viewModel.rideRepository
        // Takes the flow's current value without suspending. A null location is passed on as null.
        val value = viewModel.tracker.location.flow.value as Location?
        return C0_2.v(
            Fetcher(
                PlaceSuggestionsLambda(repository, tag, value),
                repository.dispatcher,
                null,
                AwaitCompletionLambda(repository),
                20
            ).dataState
        )
    }
}
