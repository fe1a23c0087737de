/*
 * Fetches the current user from the user API, suspending until it is decoded.
 */
package app.rider.session

import tormevan.rider.data.user.User

class GetUserRequest(private val repository: UserRepository) {
    suspend operator fun invoke(): User =
            repository.userApi.getUser()
}
