/*
 * Keeps every argument of one WebViewHost call and replays them when invoked with a new composer.
 * The incoming changedFlags are ignored, and the stored changed value is reused instead.
 */
package app.webview2

import L0.f0
import X0.m_2
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * Restarts [WebViewHost] with the arguments of the previous composition.
 */
internal class WebViewContentLambda(
    private val state: WebViewSnapshot,
    private val params: FrameLayout.LayoutParams,
    private val modifier: m_2,
    private val enabled: Boolean,
    private val webViewState: WebViewState,
    private val onError: (WebViewErrorInfo) -> Unit,
    private val onLoad: (WebView?) -> Unit,
    private val interceptor: EntrySetView,
    private val errorState: WebViewErrorState,
    private val onPageFinished: (Bundle?) -> Unit,
    private val changed: Int
) : (L0.m_2, Int) -> Unit {
    override fun invoke(composer: L0.m_2, changedFlags: Int) {
        // changed or 1 sets the lowest bit before the value goes through f0, so a stored changed
        // of 4 becomes 5; the result is passed as WebViewHost's final argument.
        WebViewHost(
            state,
            params,
            modifier,
            enabled,
            webViewState,
            onError,
            onLoad,
            interceptor,
            errorState,
            onPageFinished,
            composer,
            f0(changed or 1)
        )
    }
}
