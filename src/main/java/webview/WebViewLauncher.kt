/*
 * No-argument callback that starts a coroutine in the given scope to open a legal document web
 * view. The policies flag chooses the coroutine: false runs OpenWebViewCoroutine, which builds
 * from termsLink, and true runs OpenTermsCoroutine, which builds from policyLink.
 */
package webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WebViewLauncher(
    private val scope: CoroutineScope,
    private val state: RideProgressState,
    private val nav: (OpenWebView) -> Unit,
    private val title: String,
    private val policies: Boolean,
) : Function0<Unit> {
    /**
     * Returns at once, and the link lookup and nav call happen later inside scope; if the scope is
     * cancelled first, nav may never be called.
     */
    override fun invoke() {
        when (policies) {
            false -> scope.launch {
                OpenWebViewCoroutine(
                    state = state,
                    nav = nav,
                    title = title,
                ).invoke()
            }
            true -> scope.launch {
                OpenTermsCoroutine(
                    state = state,
                    nav = nav,
                    title = title,
                ).invoke()
            }
        }
    }
}
