/*
 * Holds loading and failed flags, both starting false, and an events flow built by b(1). load runs
 * WebViewEventCollector inside L with n_2.a, so it suspends until cancelled.
 */
package app.webview2

import L0.P_2
import L0.R
import L0.e0_2
import android.webkit.WebView
import tg.L
import wg.B0_2
import wg.b
import coroutines.threadlocal.n_2

class WebViewState {
    val loading: e0_2<Boolean> = R(false, P_2.e)
    val failed: e0_2<Boolean> = R(false, P_2.e)
    val events: B0_2<Any> = b(1)

    /**
     * Collects [events] on the main dispatcher; never returns normally.
     */
    suspend fun load(view: WebView): Nothing {
        L(n_2.a) {
            WebViewEventCollector(this@WebViewState, view).invoke()
        }
    }
}
