package app.webview2

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

internal data class WebViewErrorInfo(
    /**
     * The request that was made.
     */
    val request: WebResourceRequest?,

    /**
     * The error that was received.
     */
    val error: WebResourceError
) {
    /**
     * Prints under the name WebViewError rather than the class name WebViewErrorInfo.
     */
    override fun toString(): String = "WebViewError(request=$request, error=$error)"
}
