/*
 * Loads one source's image by its key and pairs the key with the bitmap, or with null when the
 * load result is a failure.
 */
package app.map.ui

import app.image.ImageSource

class BitmapLoader(
    private val source: BitmapSource,
    private val loader: ImageSource,
) {
    suspend fun load(): Pair<Any?, Any?> {
        val url = source.key
        val result = loader.load(url)
        val bitmap = result.getOrNull()
        return url to bitmap
    }
}
