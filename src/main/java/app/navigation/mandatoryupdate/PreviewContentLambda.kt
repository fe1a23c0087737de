/*
 * Ignores its route state and int, drawing the update alert with a null view model and flags 0
 * into the given Composer.
 */
package app.navigation.mandatoryupdate

import androidx.compose.runtime.Composer
import app.functional.TernaryFunction
import app.navigation.RouteState
import app.ui2.PaymentUpdateScreens

internal object PreviewContentLambda : TernaryFunction {
    override fun invoke(previewState: RouteState, note: Composer, state: Int): Any {
        PaymentUpdateScreens.UpdateAlert(null, note, 0)
        return Unit
    }

}
