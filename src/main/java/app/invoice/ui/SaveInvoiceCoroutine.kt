/*
 * Asks the view model's repository to download the URL under the fixed name Invoice.pdf, and
 * returns whatever that call returns.
 */
package app.invoice.ui

internal class SaveInvoiceCoroutine(
    private val `this$0`: RideHistoryDetailsViewModel,
    private val `$url`: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return this.`this$0`.repository.downloadFile(this.`$url`, "Invoice.pdf")
    }
}
