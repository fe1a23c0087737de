/*
 * Sends a multipart registration body to the user API and returns the success response.
 */
package app.rider.session

import okhttp3.MultipartBody
import tormevan.rider.data.user.RegisterResponseSuccess

class RegisterUserRequest(
    private val repository: UserRepository,
    private val bodyBuilder: MultipartBody.Builder
) {
    suspend operator fun invoke(): RegisterResponseSuccess {
        // The body is built on each call, so parts added to the builder before invoke are
        // included.
        val body = bodyBuilder.build()
        return repository.userApi.registerUser(body)
    }
}
