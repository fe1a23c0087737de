package app.payment

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import java.util.Locale

/** What the page calls when it saved the rider's card (no payment made). */
typealias PaymentResultListener = () -> Unit

/**
 * The bridge between the payment provider's page and the app. The page, shown in the app's web
 * view (app.ride.ui.PaymentWebView), reports how the payment ended through the script object named
 * after the provider ([name], e.g. `window.<provider>.paymentSuccess()`):
 * paymentSuccess (paid: the app shows its success dialog), paymentSuccessNoDialog (paid: the page
 * closes at once), paymentError, paymentExpired (their dialogs), close (the rider left the page)
 * and cardSaved (a card was saved, nothing paid); or by opening an address of these outcomes
 * ([onPageAddress]).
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

    /**
     * The page also ends the payment by opening /[name]/payment/ and an outcome: success-no-dialog,
     * success, error, expire, close or save (the card saved); the address is lowercased first, and
     * only the first outcome that matches reports ("success-no-dialog" before "success").
     */
    fun onPageAddress(address: String) {
        val url = address.lowercase(Locale.ROOT)
        when {
            url.contains("/$name/payment/success-no-dialog") -> paymentSuccessNoDialog()
            url.contains("/$name/payment/success") -> paymentSuccess()
            url.contains("/$name/payment/error") -> paymentError()
            url.contains("/$name/payment/expire") -> paymentExpired()
            url.contains("/$name/payment/close") -> close()
            url.contains("/$name/payment/save") -> cardSaved()
        }
    }

    private fun report(action: () -> Unit, leaves: Boolean) {
        mainThread.post {
            if (!left) {
                if (leaves) left = true
                action()
            }
        }
    }
}
