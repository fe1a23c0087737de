/*
 * Holds per-request overrides for image loading: each nullable field is unset when null, and the
 * Int fields carry their setting as a plain number.
 */
package app.imageload

import android.graphics.Bitmap
import androidx.lifecycle.C_2
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Every field can be left empty, so a consumer has to fall back to another value when a field is
 * null.
 */
data class ImageRequestDefaults(
    val lifecycle: C_2?,
    val sizeResolver: Listener?,
    val scale: LimitKind?,
    val fetchDispatcher: CoroutineDispatcher?,
    val decodeDispatcher: CoroutineDispatcher?,
    val transformDispatcher: CoroutineDispatcher?,
    val interceptorDispatcher: CoroutineDispatcher?,
    val memoryCachePolicy: SizeResolver?,
    val bitmapConfigValue: Int,
    val bitmapConfig: Bitmap.Config?,
    val allowHardware: Boolean?,
    val allowRgb565: Boolean?,
    val diskCachePolicy: Int,
    val networkCachePolicy: Int,
    val parametersValue: Int,
)
