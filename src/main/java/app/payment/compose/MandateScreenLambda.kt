/*
 * Three nested composable bodies for the SEPA mandate screen, selected by kind. Any kind other
 * than 0 or 1 wraps everything in MandateResultScaffold with a kind 1 lambda. Kind 1 remembers
 * sheet state and a back callback and hands ScaffoldContent a kind 0 lambda. Kind 0 remembers
 * confirm and cancel callbacks and draws ManageScreenHeader with the merchant name. Each level
 * passes activity and merchantName down unchanged.
 */
package app.payment.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.theme.MandateResultScaffold
import app.ui2.ComposeStateUtils
import app.ui2.ManageScreenHeader
import app.ui2.ScaffoldContent
import com.stripe.android.paymentsheet.ui.SepaMandateActivity

internal class MandateScreenLambda(
    private val activity: SepaMandateActivity,
    private val merchantName: String,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Builds a kind 0 instance; note that this constructor takes merchantName first.
     */
    internal constructor(merchantName: String, activity: SepaMandateActivity) : this(activity, merchantName, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each callback sits in its own replaceable group and is rebuilt only when
                    // activity changes, so the header receives the same instance across
                    // recompositions; the groups must keep this order for the remembered slots to
                    // line up.
                    composer.startReplaceableGroup(415517759)
                    val confirmChanged = composer.changed(activity)
                    var onConfirm = composer.rememberedValue()
                    if (confirmChanged || onConfirm === Composer.Empty) {
                        // Confirm reports success through MandateResultLambda kind 0, while cancel
                        // (kind 1) only finishes.
                        onConfirm = MandateResultLambda(activity, 0)
                        composer.updateRememberedValue(onConfirm)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(415518142)
                    val cancelChanged = composer.changed(activity)
                    var onCancel = composer.rememberedValue()
                    if (cancelChanged || onCancel === Composer.Empty) {
                        onCancel = MandateResultLambda(activity, 1)
                        composer.updateRememberedValue(onCancel)
                    }
                    composer.endReplaceableGroup()
                    ManageScreenHeader.render(
                        merchantName, onConfirm as () -> Unit, onCancel as () -> Unit, composer, 0,
                    )
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mandate = ComposeStateUtils.rememberSheetState(null, composer, 3)
                    composer.startReplaceableGroup(-307224335)
                    val activityChanged = composer.changed(activity)
                    var onBack = composer.rememberedValue()
                    if (activityChanged || onBack === Composer.Empty) {
                        // Back only finishes the activity and leaves the result unset.
                        onBack = activity::finish
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceableGroup()
                    ScaffoldContent(
                        mandate,
                        null,
                        onBack as () -> Unit,
                        composableLambda(composer, -380837143, true, MandateScreenLambda(merchantName, activity)),
                        composer,
                        3080,
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    MandateResultScaffold(
                        null,
                        null,
                        null,
                        composableLambda(composer, -620021374, true, MandateScreenLambda(activity, merchantName, 1)),
                        composer,
                        3072,
                    )
                }
            }
        }
    }
}
