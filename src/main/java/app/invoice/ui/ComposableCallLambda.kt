/*
 * Stores four text values and a changed-flags value, and when invoked with a Composer renders one
 * of three composables chosen by the variant number. Variant 0 renders
 * RideHistoryScreens.InfoSection, 1 renders RideHistoryScreens.DetailRows, and any other value
 * renders DetailRow. Every branch passes the same four values in the same order.
 */
package app.invoice.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ride.ui.RideHistoryScreens
import app.ui.components.DetailRow

internal class ComposableCallLambda(
    private val `$reservationCoupon`: String?,
    private val `$discount`: String?,
    private val `$stops`: String,
    private val `$cardLastFourDigits`: String,
    private val `$$changed`: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The changedFlags argument of invoke is not used. Each branch instead takes the stored
        // `$$changed`, sets bit 1 and passes it through updateChangedFlags; for example, a stored
        // 4 becomes 5 before the call.
        when (this.variant) {
            0 -> RideHistoryScreens.InfoSection(
                this.`$reservationCoupon`,
                this.`$discount`,
                this.`$stops`,
                this.`$cardLastFourDigits`,
                composer,
                updateChangedFlags(this.`$$changed` or 1)
            )
            1 -> RideHistoryScreens.DetailRows(
                this.`$reservationCoupon`,
                this.`$discount`,
                this.`$stops`,
                this.`$cardLastFourDigits`,
                composer,
                updateChangedFlags(this.`$$changed` or 1)
            )
            else -> DetailRow(
                this.`$reservationCoupon`,
                this.`$discount`,
                this.`$stops`,
                this.`$cardLastFourDigits`,
                composer,
                updateChangedFlags(this.`$$changed` or 1)
            )
        }
    }
}
