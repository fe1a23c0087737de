/*
 * Turns image URIs into Coil cache keys, keeping day and night variants of resource images apart.
 */
package app.cache

import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer as CacheKeyFactory
import coil.request.Options as ImageContext

class UriCacheKeyFactory : CacheKeyFactory<Any> {
  override fun key(data: Any, imageContext: ImageContext): String {
    // Any data that is not a Uri fails this cast, so this factory must only receive Uri data.
    val uri = data as Uri
    return if (uri.scheme == "android.resource") {
      // Resource keys carry the night-mode bits of the current uiMode.
      uri.toString() + "-" + (imageContext.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    } else {
      uri.toString()
    }
  }
}
