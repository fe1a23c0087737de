/*
 * Wraps one of two static HelpCenterWebViewInterface calls on a given interface and parameter map
 * as a Runnable, so the call can be handed to anything that takes one. kind 0 selects b, and any
 * other kind selects a.
 */
package help.webview;

import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface;

import java.util.Map;

public final class WebViewRunnable implements Runnable {
    public final int kind;
    public final HelpCenterWebViewInterface webView;
    public final Map params;

    public WebViewRunnable(HelpCenterWebViewInterface webView, Map map, int kind) {
        this.kind = kind;
        this.webView = webView;
        this.params = map;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HelpCenterWebViewInterface.b(this.webView, this.params);
                return;
            default:
                HelpCenterWebViewInterface.a(this.webView, this.params);
                return;
        }
    }
}
