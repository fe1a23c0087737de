package backend

import app.monitoring.SentryConfig
import app.rider.session.SessionExpiry
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A repository of the app's graph (ProviderSwitch case 35), made like the others with its server
 * interface, the session hub and the I/O dispatcher. The view models' error sinks take it as
 * their [SentryConfig] (AppComponent.sentryConfigProvider); nothing in the tree calls into it.
 */
class BackendRepository(
    val api: BackendApi,
    val session: SessionExpiry,
    val dispatcher: CoroutineDispatcher,
) : SentryConfig
