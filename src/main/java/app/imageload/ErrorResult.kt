/*
 * Result of an image request that failed, carrying the error drawable (if any) and the throwable
 * that caused the failure.
 */
package app.imageload

import android.graphics.drawable.Drawable

data class ErrorResult(
    override val drawable: Drawable?,
    override val request: ImageRequest,
    val throwable: Throwable,
) : ImageResult()
