/*
 * Callback for the SEPA mandate activity: kind 0 sets RESULT_OK (-1) with an extra and then
 * finishes, while any other kind finishes without setting a result.
 */
package app.payment.compose

import android.app.Activity
import android.content.Intent
import com.stripe.android.paymentsheet.ui.SepaMandateActivity

internal class MandateResultLambda(
    private val activity: SepaMandateActivity,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val intent = Intent().putExtra("extra_activity_result", ResultExtra.value)
                val host: Activity = activity
                host.setResult(-1, intent)
                host.finish()
            }
            else -> activity.finish()
        }
    }
}
