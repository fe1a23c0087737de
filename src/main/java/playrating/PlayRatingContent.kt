/*
 * Holds the store-rating dialog destination; its body calls ShowReviewDialog directly, passing the
 * current composer by hand.
 */
package playrating

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.ui2.ReviewDialogKt

/** Dialog asking for a store rating (welnoTiaGooglePlayRoute). */
object PlayRatingContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        ReviewDialogKt.ShowReviewDialog(null, currentComposer, 0)
    }
}
