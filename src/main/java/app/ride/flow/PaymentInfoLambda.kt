/*
 * Three-argument lambda whose invoke either skips the current group or calls b_2.c with the
 * captured kind, label, details and isEnabled plus a modifier and Alignments.center; p1 is not
 * read, p2 is the composer and p3 the flags as a Number.
 */
package app.ride.flow

import androidx.compose.foundation.layout.d_2
import app.compose.runtime.ComposerApi
import app.compose.runtime.ComposerState
import app.compose.ui.Alignments
import app.compose.ui.ModifierRoot
import app.core.UnitValue
import app.functional.TernaryFunction
import app.selection.SelectionHandler
import kotlin.jvm.internal.Lambda

class PaymentInfoLambda(
    private val kind: Int,
    private val label: String,
    private val details: SelectionHandler,
    private val isEnabled: Boolean,
) : Lambda<Any?>(3), TernaryFunction {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as ComposerApi
        val int = (p3 as Number).toInt()
        // Skips only when the flags masked with 0x51 equal exactly 16 and the composer reports
        // skipping, e.g. flags 18 masks to 16 and may skip, while 17 masks to 17 and does not.
        if ((int and 0x51) == 16 && (composer as ComposerState).isSkipping()) {
            composer.skipGroup()
        } else {
            val modifierP = d_2.p(
                ModifierRoot.INSTANCE,
                20,
            )
            val layoutDirectionCurrIntl = Alignments.center
            android.support.v4.media.session.b_2.c(
                kind,
                label,
                details,
                isEnabled,
                modifierP,
                layoutDirectionCurrIntl,
                composer,
                0x36200,
                0,
            )
        }
        return UnitValue.INSTANCE
    }
}
