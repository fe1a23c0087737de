/*
 * Turns an error JSON string into a typed error object, picking the Moshi adapter by an integer
 * kind fixed at construction.
 */
package app.rider.session

import tormevan.rider.data.user.JoinPrivateFleetResponseError
import tormevan.rider.data.user.LoginResponseError
import tormevan.rider.data.user.RegisterResponseError
import app.ride.ui.JsonMapper

class ErrorMapper(
    private val repository: UserRepository,
    private val errorKind: Int
) : (String) -> Any {
    override
    /**
     * Kind 0 gives JoinPrivateFleetResponseError and 1 gives LoginResponseError; any other value,
     * such as 2 or -1, falls through to RegisterResponseError.
     */
    fun invoke(json: String): Any = when (errorKind) {
        0 -> JsonMapper.parse(repository.moshi.adapter(JoinPrivateFleetResponseError::class.java), json)
        1 -> JsonMapper.parse(repository.moshi.adapter(LoginResponseError::class.java), json)
        else -> JsonMapper.parse(repository.moshi.adapter(RegisterResponseError::class.java), json)
    }
}
