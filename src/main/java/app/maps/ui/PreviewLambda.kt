/*
 * Wraps one composable call as a (Composer, Int) lambda: variant 0 calls BankingNotification with
 * a String argument, and any other variant calls ItemViews.ItemRow with a ContentItem.
 */
package app.maps.ui

import android.support.v4.media.session.ItemViews
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.content.ContentItem
import app.ride.ui.BankingNotification

/** Re-runs one of two composables with the arguments of its first call. */
class PreviewLambda(
    private val argument: Any?,
    private val walletId: Int,
    private val changed: Int,
    private val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        when (variant) {
            // Only the stored changed bits are passed on, with the lowest bit set, through
            // updateChangedFlags; argument is cast to the type the chosen composable takes, so a
            // mismatched type throws ClassCastException.
            0 -> BankingNotification(argument as String, walletId, composer, updateChangedFlags(changed or 1))
            else -> ItemViews.ItemRow(walletId, argument as ContentItem, composer, updateChangedFlags(changed or 1))
        }
    }
}
