/*
 * Takes the first body that the repository emits for the client secret and shows it on the main
 * thread. Any exception is reported, and the view shows an error instead.
 */
package payment2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.ErrorReporter
import okhttp3.ResponseBody
import viewer.DocumentView

suspend fun DocumentLoader.confirmPaymentCoroutine(
    clientSecret: String,
    view: DocumentView
) {
    try {
        val body: ResponseBody = repository.download(clientSecret).first()
        withContext(Dispatchers.Main) { view.show(body) }
    } catch (e: Exception) {
        ErrorReporter.report(e)
        withContext(Dispatchers.Main) { view.showError() }
    }
}
