package app.payment

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/** What the page calls when it saved the rider's card (no payment made). */
typealias PaymentResultListener = () -> Unit

/**
 * The bridge between the payment provider's page and the app. The page, shown in the app's web
 * view (app.ride.ui.PaymentWebView), reports how the payment ended through the script object named
 * after the provider ([name], e.g. `window.<provider>.paymentSuccess()`):
 * paymentSuccess (paid: the app shows its success dialog), paymentSuccessNoDialog (paid: the page
 * closes at once), paymentError, paymentExpired (their dialogs), close (the rider left the page)
 * and cardSaved (a card was saved, nothing paid).
 *
 * The page calls on the web view's script thread; each report runs on the main thread. Once a
 * report has left the page (paid without dialog, closed, card saved), later reports are ignored.
 */
class PaymentResultHandler(
    val name: String,
    private val onSuccessNoDialog: () -> Unit,
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit,
    private val onExpired: () -> Unit,
    private val onClose: () -> Unit,
    private val onCardSaved: PaymentResultListener,
) {
    private val mainThread = Handler(Looper.getMainLooper())

    @Volatile
    private var left = false

    @JavascriptInterface
    fun paymentSuccess() = report(onSuccess, leaves = false)

    @JavascriptInterface
    fun paymentSuccessNoDialog() = report(onSuccessNoDialog, leaves = true)

    @JavascriptInterface
    fun paymentError() = report(onError, leaves = false)

    @JavascriptInterface
    fun paymentExpired() = report(onExpired, leaves = false)

    @JavascriptInterface
    fun close() = report(onClose, leaves = true)

    @JavascriptInterface
    fun cardSaved() = report(onCardSaved, leaves = true)

    private fun report(action: () -> Unit, leaves: Boolean) {
        mainThread.post {
            if (!left) {
                if (leaves) left = true
                action()
            }
        }
    }
}
