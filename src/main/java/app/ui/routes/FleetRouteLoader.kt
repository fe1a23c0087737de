/*
 * Sends the current field text and the controlFlow argument to joinPrivateFleet and returns its
 * result.
 */
package app.ui.routes

class FleetRouteLoader(
    private val owner: JoinFleetViewModel
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val repository = owner.repository
        return repository.joinPrivateFleet(owner.state.value.text, owner.args.controlFlow)
    }
}
