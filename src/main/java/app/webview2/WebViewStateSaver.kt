/*
 * Turns a WebViewSnapshot into a map of page title, last loaded URL and a Bundle holding the
 * WebView's saved state.
 */
package app.webview2

import U0.o_2
import android.os.Bundle

internal class WebViewStateSaver : (o_2, WebViewSnapshot) -> Map<String, Any?> {
    override fun invoke(saverScope: o_2, snapshot: WebViewSnapshot): Map<String, Any?> {
        val webViewBundle = Bundle()
        // With no WebView attached, the bundle stays empty but is still stored.
        snapshot.webView.value?.saveState(webViewBundle)

        return mapOf(
            "pagetitle" to snapshot.pageTitle.value,
            "lastloaded" to snapshot.lastLoaded.value,
            "bundle" to webViewBundle
        )
    }
}
