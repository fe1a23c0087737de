package app.tutorial2

import app.rider.session.SessionExpiry
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The tutorial service as the screens use it: its API, the session hub that a 401 answer goes to
 * (ProviderSwitch passes the R0_2 hub, which implements [SessionExpiry]) and the dispatcher the
 * calls run on.
 */
class ServiceContext(
    val api: TutorialApi,
    val session: SessionExpiry,
    val dispatcher: CoroutineDispatcher,
) {
    /** The same dispatcher as [dispatcher], under the name the tutorial screen reads it by. */
    val apiCallDispatcher: CoroutineDispatcher get() = dispatcher
}
