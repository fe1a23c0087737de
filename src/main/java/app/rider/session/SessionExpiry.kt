package app.rider.session

/**
 * What a repository does when the server answers 401 to one of its calls: the session is over, so
 * the rider is signed out and taken home (as [RefreshTokenFallback] does for the token refresh).
 *
 * The dependency graph hands the repositories `io.sentry.R0_2` built as kind 1 (the user
 * repository and the navigation channel); that class implements this. `w` is the name its callers
 * use.
 */
interface SessionExpiry {
    suspend fun w()
}
