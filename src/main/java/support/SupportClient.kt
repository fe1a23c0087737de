package support

import app.cache3.Fetcher
import app.rider.session.SessionExpiry
import app.support2.SentryFlusher
import app.support2.SupportApi
import app.support2.SupportSender
import kotlinx.coroutines.CoroutineDispatcher
import tormevan.rider.data.support.SupportScreenBody
import tormevan.rider.data.support.SupportScreenResponse

/**
 * The support screen's server side: what the rider can reach for help (web pages, chat, e-mail,
 * call, tutorial) in an area of a flow, and the areas to choose from. [holder] is the session hub
 * (on a 401: sign out, go home). Built by the dependency graph (ProviderSwitch, the support
 * repository).
 */
class SupportClient(
    val api: SupportApi,
    val holder: SessionExpiry,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * The support entries, loaded with the body [body] builds at each load (so a newly chosen area
     * counts): the fetcher's flow shows them, refresh() loads them again.
     */
    fun supportFlow(body: suspend () -> SupportScreenBody): Fetcher<SupportScreenResponse> =
        Fetcher({ SupportSender(this, body) }, dispatcher, onUnauthorized = { SentryFlusher(this) })
}
