/*
 * Requests a new token from the refresh endpoint and returns the decoded response.
 */
package app.rider.session

import tormevan.core.data.user.RefreshTokenResponse

class RefreshTokenRequest(private val repository: UserRepository) {
    suspend operator fun invoke(): RefreshTokenResponse =
            repository.userApi.refreshToken()
}
