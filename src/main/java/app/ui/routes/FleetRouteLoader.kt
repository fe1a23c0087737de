package app.ui.routes

import app.cache3.Fetcher
import app.rider.session.ErrorMapper
import app.rider.session.InitUserRequest
import app.rider.session.JoinPrivateFleetRequest
import coroutines.CoroutineRunner

/**
 * Runs one join request with the code typed into the field and the control flow from the route
 * args, and returns the first data state it emits.
 */
class FleetRouteLoader(
    private val owner: JoinFleetViewModel
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val repository = owner.repository
        // Only the first emission is awaited, and later states are not collected.
        return CoroutineRunner.awaitFirst(
            Fetcher(
                JoinPrivateFleetRequest(
                    repository,
                    owner.state.value.text,
                    owner.args.controlFlow,
                    null
                ),
                repository.dispatcher,
                ErrorMapper(repository, 0),
                InitUserRequest(repository, null),
                16
            ).dataState
        )
    }
}
