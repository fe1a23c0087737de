package app.login

import com.squareup.moshi.Moshi
import http.JsonAdapters
import retrofit2.HttpException
import tormevan.core.data.ErrorResponse

/**
 * A phone without an account (the server's error offers to register instead) shows the "user not
 * found" dialog with the server's message and counts as handled; any other error only stops the
 * loading and is left to the request holder, which shows it.
 */
internal fun ApiErrorHandler(error: Throwable, viewModel: LoginViewModel): Boolean {
    var userNotFound: String? = null
    val response = (error as? HttpException)?.let { errorResponseOf(it) }
    if (response != null && response.addActionRegister) {
        userNotFound = response.message ?: response.messageTitle ?: ""
    }
    viewModel.runAction(null, LoginFailureUpdate(userNotFound))
    return userNotFound != null
}

/**
 * The server's error body of [error], or null when it has none that reads as one. The body is
 * read from a copy, so the request holder can still read it to show the message.
 */
internal fun errorResponseOf(error: HttpException): ErrorResponse? {
    val body = error.response()?.errorBody()?.source()?.let { it.request(Long.MAX_VALUE); it.buffer.clone().readUtf8() }
    if (body.isNullOrEmpty()) return null
    return try {
        Moshi.Builder().add(JsonAdapters).build().adapter(ErrorResponse::class.java).fromJson(body)
    } catch (e: Exception) {
        null
    }
}

/** The state after a failed code request: not loading, and the "user not found" text if any. */
internal class LoginFailureUpdate(private val userNotFound: String?) : (LoginViewState) -> LoginViewState {
    override fun invoke(state: LoginViewState): LoginViewState =
        state.copy(isContinueButtonLoading = false, userNotFound = userNotFound)
}
