package app.market

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * When no store app can open the store page, the page opens in the browser instead.
 */
object FinishLambda : (Exception, Context) -> Any? {
  override fun invoke(error: Exception, context: Context): Any? {
    val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
    return try {
      context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
      null
    }
  }
}
