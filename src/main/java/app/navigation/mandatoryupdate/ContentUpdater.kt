/*
 * Renders one of two alerts from a stored view model when called with a Composer, passes the
 * stored flags through updateChangedFlags, and returns Unit; the second argument is unused.
 */
package app.navigation.mandatoryupdate

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.ViewModel
import app.functional.BinaryFunction
import app.idverification.IdVerificationRequiredViewModel
import app.ui2.PaymentUpdateScreens
import app.ride.ui.ComposeRangeUtils

internal class ContentUpdater(
    private val content: ViewModel,
    private val flags: Int,
    private val kind: Int
) : BinaryFunction {
    override fun invoke(previewState: Composer, note: Any): Any {
        // kind 0 shows the update alert, any other kind the document-required alert
        when (kind) {
            0 -> {
                // Sets the lowest bit first, so flags 4 becomes 5 before updateChangedFlags
                // adjusts it.
                val state = updateChangedFlags(flags or 1)
                // Each branch casts content, so a view model of the wrong type throws
                // ClassCastException.
                PaymentUpdateScreens.UpdateAlert(content as RetainedComponentBuilder, previewState, state)
            }
            else -> {
                val state2 = updateChangedFlags(flags or 1)
                ComposeRangeUtils.AlertDocumentRequired(
                    content as IdVerificationRequiredViewModel,
                    previewState,
                    state2
                )
            }
        }
        return Unit
    }
}
