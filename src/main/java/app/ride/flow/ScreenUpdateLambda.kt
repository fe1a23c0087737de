/*
 * Re-runs one of seven composables, chosen by kind, as a recomposition callback. It passes them
 * the captured content, the composer it is given, and flags rebuilt from the saved changedFlags.
 */
package app.ride.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.camera.compose.CameraComposables
import app.payment.compose.PaymentMethodsContent
import app.ridedetails.RideDetailsAction
import app.ridedetails.RideDetailsScreens
import app.ui2.ActionIcon
import app.ui2.PaymentMethodScreens
import kotlin.jvm.internal.Lambda

/**
 * Update-scope lambda that re-invokes one of several composables, chosen by [kind], with the captured argument.
 */
class ScreenUpdateLambda(
    @JvmField val content: Function0<*>,
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags come from the saved changedFlags with the low bit set, passed through
        // updateChangedFlags. The changed argument this method receives is not read.
        val flags = updateChangedFlags(changedFlags or 0x1)
        when (kind) {
            0 -> {
                PaymentMethodScreens.SavedPmEditButton(content, composer, flags)
            }
            1 -> {
                // content is declared as Function0, so this cast throws ClassCastException unless
                // the captured object is also a FlowAction. The same holds for the
                // RideDetailsAction cast in kind 2.
                PaymentMethodScreens.ViewMoreButton(content as FlowAction, composer, flags)
            }
            2 -> {
                RideDetailsScreens.RideDetailsButton(content as RideDetailsAction, composer, flags)
            }
            3 -> {
                CameraComposables.CloseButton(content, composer, flags)
            }
            4 -> {
                CameraComposables.ActionButton(content, composer, flags)
            }
            5 -> {
                PaymentMethodsContent(content, composer, flags)
            }
            else -> {
                // Any kind outside 0 to 5 ends here and shows ActionIcon.
                ActionIcon(content, composer, flags)
            }
        }
    }
}
