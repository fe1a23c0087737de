/*
 * Content lambda for a constraint-carrying scope. It converts the scope's constraints into
 * FrameLayout layout parameters and calls WebViewHost with the captured arguments, unless the
 * composer allows skipping.
 */
package app.webview2

import L0.m_2
import L0.q_2
import N1.a_2
import X0.j_2
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.layout.c_2
import s0.v_2

internal class WebViewLayoutLambda(
    private val state: WebViewSnapshot,
    private val enabled: Boolean,
    private val webViewState: WebViewState,
    private val onError: (WebViewErrorInfo) -> Unit,
    private val onLoad: (WebView?) -> Unit,
    private val interceptor: EntrySetView,
    private val errorState: WebViewErrorState,
    private val onPageFinished: (Bundle?) -> Unit
) : (v_2, m_2, Int) -> Unit {
    override fun invoke(scope: v_2, composer: m_2, changed: Int) {
        var dirty = changed
        // When the 0xe bits are clear, the scope's state is unknown, so the composer's g check on
        // scope sets 4 if it returns true and 2 if it returns false.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if ((composer as q_2).g(scope)) 4 else 2
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((dirty and 0x5b) == 18 && (composer as q_2).G()) {
            composer.U()
        } else {
            // Both size checks below read these constraints taken from the scope.
            val constraints = (scope as c_2).b
            // Width is MATCH_PARENT when a_2.f accepts the constraints and WRAP_CONTENT otherwise;
            // height uses a_2.e the same way.
            val containerWidth =
                if (a_2.f(constraints)) FrameLayout.LayoutParams.MATCH_PARENT else FrameLayout.LayoutParams.WRAP_CONTENT
            val containerHeight =
                if (a_2.e(constraints)) FrameLayout.LayoutParams.MATCH_PARENT else FrameLayout.LayoutParams.WRAP_CONTENT

            val params = FrameLayout.LayoutParams(containerWidth, containerHeight)

            // Modifier j_2.a and the fixed flags 150995392 are passed here rather than values from
            // the caller.
            WebViewHost(
                state,
                params,
                j_2.a,
                enabled,
                webViewState,
                onError,
                onLoad,
                interceptor,
                errorState,
                onPageFinished,
                composer,
                150995392
            )
        }
    }
}
