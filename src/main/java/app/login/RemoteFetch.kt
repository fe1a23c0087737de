/*
 * Authenticates the user id and token through the view model's analytics object.
 */
package app.login

internal suspend fun RemoteFetch(repository: LoginViewModel, userId: String, token: String): Any? {
    return repository.analytics.authenticate(userId, token, true,
        "YOUR_CLIENT_SECRET"
    )
}
