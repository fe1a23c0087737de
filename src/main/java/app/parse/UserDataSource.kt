package app.parse

import tormevan.rider.data.user.User

/** Where the signed-in rider's data comes from (UserRepository). */
interface UserDataSource {
    /** The rider, fetched from the server. */
    suspend fun getUserInfo(): User

    suspend fun getRideCount(): Int
}
