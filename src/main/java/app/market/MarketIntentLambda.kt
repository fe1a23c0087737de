/*
 * Builds a view intent for this app's store listing, using the package name taken from the
 * context.
 */
package app.market

import android.content.Context
import android.content.Intent
import android.net.Uri

object MarketIntentLambda : (Context) -> Intent {
  override fun invoke(context: Context): Intent {
    val packageName = context.packageName
    val uri = Uri.parse("market://details?id=$packageName")
    // These flags keep the store page out of history and open it as its own document in a separate
    // task.
    val intent: Intent = Intent(
      Intent.ACTION_VIEW, uri
    ).addFlags(
      Intent.FLAG_ACTIVITY_NO_HISTORY or
        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
    )
    return intent
  }
}
