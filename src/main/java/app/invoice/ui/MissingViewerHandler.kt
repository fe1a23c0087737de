package app.invoice.ui

import android.content.Context
import android.widget.Toast

/**
 * What the invoice screen does when no installed application can show the downloaded PDF: it
 * asks the rider to install a PDF viewer.
 */
internal class MissingViewerHandler : (Exception, Context) -> Any? {
    override fun invoke(error: Exception, context: Context): Any? {
        Toast.makeText(context, "Install a PDF viewer application.", Toast.LENGTH_LONG).show()
        return Unit
    }
}
