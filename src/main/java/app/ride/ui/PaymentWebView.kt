package app.ride.ui

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.functional.StringProvider
import app.payment.PaymentResultHandler
import app.payment.PaymentResultListener
import app.ui.components.SheetHeader

/**
 * The payment provider's page at [url] in a web view, with scripts on and [handler] as the page's
 * script object (named after the provider), through which the page reports how the payment ended;
 * the addresses the page opens report too.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
fun PaymentWebView(url: String, handler: PaymentResultHandler) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        if (request != null) handler.onPageAddress(request.url.toString())
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }
                addJavascriptInterface(handler, handler.name)
                loadUrl(url)
            }
        },
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * The web payment page's body (webPaymentRoute, NavHostKt.WebPaymentContent): the header
 * "payment.view.title" whose close button is [onClose], then the provider's page at [link], whose
 * script object is named [paymentProvider] and reports to the given actions.
 */
fun paymentPageContent(
    strings: StringProvider,
    onClose: () -> Unit,
    link: String,
    paymentProvider: String,
    onSuccessNoDialog: () -> Unit,
    onSuccess: () -> Unit,
    onError: () -> Unit,
    onExpired: () -> Unit,
    onPaymentClose: () -> Unit,
    onCardSaved: PaymentResultListener,
): @Composable () -> Unit = {
    Column(Modifier.fillMaxSize()) {
        SheetHeader(strings["payment.view.title"], onClose)
        val handler = remember(paymentProvider, onSuccessNoDialog, onSuccess, onError, onExpired, onPaymentClose, onCardSaved) {
            PaymentResultHandler(paymentProvider, onSuccessNoDialog, onSuccess, onError, onExpired, onPaymentClose, onCardSaved)
        }
        PaymentWebView(link, handler)
    }
}
