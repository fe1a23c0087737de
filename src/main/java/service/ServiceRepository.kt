package service

import app.rider.session.SessionExpiry
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A repository of the app's graph (ProviderSwitch case 38): its server interface, the session hub
 * and the I/O dispatcher; interactor.ServiceInteractor is its only user.
 */
class ServiceRepository(
    val api: ServiceApi,
    val session: SessionExpiry,
    val dispatcher: CoroutineDispatcher,
)
