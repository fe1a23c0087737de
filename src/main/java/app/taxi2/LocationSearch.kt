package app.taxi2

import app.DispatchAdapter
import app.cache2.PlaceSuggestionsLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import tormevan.rider.data.taxi.Place

/**
 * The steps of one place search of [WhereToGoViewModel.searchPlaces], run by the screen's request
 * holder: [start] before, [success] the search itself, [failure] when it fails (false: the holder
 * shows the error), [end] after either.
 */
fun DispatchAdapter.execute(
    scope: CoroutineScope,
    start: suspend () -> Any?,
    success: suspend () -> Any?,
    failure: suspend (Throwable) -> Any?,
    end: () -> Any?,
): Job = launchWithDefaults(scope, start, success, null, failure, end)

/** A search starts: the list shows it is loading. */
class LocationSearchStart(private val viewModel: WhereToGoViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        viewModel.loadingState.value = true
        return Unit
    }
}

/**
 * Searches the places whose names hold [query] around the rider's last known position and shows
 * them, unless loading was switched off meanwhile; a query typed during the search replaces these
 * results and is searched next.
 */
class LocationSearchSuccess(private val viewModel: WhereToGoViewModel, private val query: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val response = PlaceSuggestionsLambda(viewModel.rideRepository, query, viewModel.tracker.latestLocation.value)()
        if (!viewModel.loadingState.value) {
            return Unit
        }
        val queued = viewModel.lastQuery
        if (queued != null) {
            viewModel.lastQuery = null
            viewModel.pendingJob = null
            WhereToGoViewModel.submitQuery(viewModel, queued)
            return Unit
        }
        val places = response.places.map { Place(it.title, it.longitude, it.latitude, it.token) }
        viewModel.lastResult = query to places
        viewModel.resultsState.value = places
        viewModel.loadingState.value = false
        return Unit
    }
}

/** The search failed: loading stops and the request holder shows the error. */
class LocationSearchFailure(private val viewModel: WhereToGoViewModel, private val query: String) : suspend (Throwable) -> Any? {
    override suspend fun invoke(error: Throwable): Any? {
        viewModel.loadingState.value = false
        return false
    }
}

/**
 * The search is over: a query typed while it failed is searched now (not once the places were
 * submitted).
 */
class LocationSearchEnd(private val viewModel: WhereToGoViewModel) : () -> Any? {
    override fun invoke(): Any? {
        val queued = viewModel.lastQuery
        if (queued != null && !viewModel.submittedState.value) {
            viewModel.lastQuery = null
            viewModel.pendingJob = null
            WhereToGoViewModel.submitQuery(viewModel, queued)
        }
        return Unit
    }
}
