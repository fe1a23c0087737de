/*
 * Suspends without returning by passing the WebView to WebViewState.load, which collects its
 * events.
 */
package app.webview2

import android.webkit.WebView

internal class LoadWebViewCall(
    private val webViewState: WebViewState,
    private val view: WebView
) {
    suspend operator fun invoke(): Nothing {
        webViewState.load(view = view)
    }
}
