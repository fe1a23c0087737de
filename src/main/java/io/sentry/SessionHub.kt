package io.sentry

import app.cache2.RepositoryMonitor
import app.rider.session.SessionExpiry
import app.rider.session.UserRepository

/**
 * The session hub that the dependency graph hands the repositories and view models
 * (app.component.AppComponent.createSentryClient): a kind number and the two objects of that kind.
 *
 * Kind 1 holds the user repository ([b]) and the navigation channel ([c]); when the server answers
 * 401, [w] ends the session: the rider is signed out and taken home. Kind 14 holds a view model's
 * navigation channel and its error sink (app.multiplex.ErrorSink), kept as given.
 *
 * The first commit's io/sentry/R0_2.kt merges this class with unrelated library code (crash-report
 * envelopes, camera and location callbacks) and is left out of the build.
 */
class R0_2(
    @JvmField var a: Int,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
) : SessionExpiry, RepositoryMonitor {

    override suspend fun w() {
        when (a) {
            1 -> UserRepository.navigateToHome(b as UserRepository)
            else -> throw UnsupportedOperationException("R0_2 kind $a holds no session")
        }
    }
}
