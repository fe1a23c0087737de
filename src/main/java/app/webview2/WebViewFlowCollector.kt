/*
 * Passes a reader of the snapshot's lastLoaded value to c0 and loads each collected string into
 * the WebView.
 */
package app.webview2

import L0.c0
import android.webkit.WebView

internal class WebViewFlowCollector(
    private val state: WebViewSnapshot,
    private val view: WebView
) {
    suspend operator fun invoke() {
        c0 { state.lastLoaded.value }
            .collect {
                // Null or empty values never reach loadUrl.
                if (it.isNullOrEmpty()) {
                    return@collect
                }

                view.loadUrl(it)
            }
    }
}
