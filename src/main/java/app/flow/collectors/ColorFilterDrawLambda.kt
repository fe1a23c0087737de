/*
 * Builds the cached drawing for a selection handle inside a CacheDrawScope. It creates the handle
 * image, picks a SrcIn color filter that suits the device's API level, and returns the result of
 * onDrawWithContent. That result's draw callback is a PointerCallbackLambda holding the visibility
 * callback, the mirror flag, the image and the filter. The image and filter are made once per
 * cache build and not on every frame.
 */
package app.flow.collectors

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.BlendModeColorFilterHelper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode
import app.ui2.HandleImages

/**
 * Draw lambda that builds the handle image and a tinting color filter.
 */
class ColorFilterDrawLambda(
    private val color: Color,
    private val callback: () -> Boolean,
    private val flag: Boolean,
) : Function1<Any?, Any> {

    override fun invoke(o: Any?): Any {
        val draw = o as CacheDrawScope
        // The image radius is half the smaller side of the draw area, so a 40 x 30 size gives 15.
        val image = HandleImages.createHandleImage(draw, draw.size.minDimension / 2f)
        val sdk = Build.VERSION.SDK_INT
        val colorValue = color
        // From API 29 the platform blend-mode filter is built directly. Older devices get a
        // PorterDuffColorFilter from the ARGB int and SrcIn converted to a PorterDuff mode, which
        // tints the image the same way.
        val filter: ColorFilter = if (sdk >= 29) {
            BlendModeColorFilterHelper.BlendModeColorFilter(colorValue, BlendMode.SrcIn)
        } else {
            val argb = colorValue.toArgb()
            val mode: PorterDuff.Mode = BlendMode.SrcIn.toPorterDuffMode()
            PorterDuffColorFilter(argb, mode)
        }
        // The Compose BlendModeColorFilter carries the color, the SrcIn mode and the platform
        // filter chosen above, and is what drawImage receives.
        val paint = BlendModeColorFilter(colorValue, BlendMode.SrcIn, filter)
        val mirrored = flag
        val iconVisible = callback
        return draw.onDrawWithContent(
            PointerCallbackLambda(iconVisible, mirrored, image, paint) as ContentDrawScope.() -> Unit
        )
    }
}
