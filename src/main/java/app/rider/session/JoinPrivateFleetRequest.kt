/*
 * Submits an access code and a flow value, both fixed at construction, to the private fleet
 * endpoint and returns the success body.
 */
package app.rider.session

import tormevan.rider.data.user.JoinPrivateFleetResponseSuccess

class JoinPrivateFleetRequest(
    private val repository: UserRepository,
    private val accessCode: String,
    private val flow: String
) {
    suspend operator fun invoke(): JoinPrivateFleetResponseSuccess =
            repository.userApi.joinPrivateFleet(accessCode, flow)
}
