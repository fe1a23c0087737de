/*
 * Collects webViewState's events with a new WebViewEventHandler and never returns normally.
 */
package app.webview2

import android.webkit.WebView

internal class WebViewEventCollector(
    private val webViewState: WebViewState,
    private val view: WebView
) {
    suspend operator fun invoke(): Nothing {
        webViewState.events.collect(WebViewEventHandler())
    }
}
