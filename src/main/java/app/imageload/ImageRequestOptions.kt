/*
 * Holds the full set of options an image request resolves to, with dispatchers, size resolver and
 * bitmap config all required.
 */
package app.imageload

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.size.SizeResolver
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Placeholder, error and fallback drawables may be null, while the cache policies and parameters
 * are plain Ints.
 */
data class ImageRequestOptions(
    val fetchDispatcher: CoroutineDispatcher,
    val decodeDispatcher: CoroutineDispatcher,
    val transformDispatcher: CoroutineDispatcher,
    val interceptorDispatcher: CoroutineDispatcher,
    val sizeResolver: SizeResolver,
    val memoryCachePolicy: Int,
    val bitmapConfig: Bitmap.Config,
    val allowHardware: Boolean,
    val allowRgb565: Boolean,
    val placeholder: Drawable?,
    val error: Drawable?,
    val fallback: Drawable?,
    val diskCachePolicy: Int,
    val networkCachePolicy: Int,
    val parameters: Int,
)
