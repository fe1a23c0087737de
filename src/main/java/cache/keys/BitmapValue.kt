/*
 * Pairs a bitmap with string extras, which toString labels as Value.
 */
package cache.keys

import android.graphics.Bitmap

data class BitmapValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>
) {
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
