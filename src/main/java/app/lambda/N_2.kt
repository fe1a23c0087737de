package app.lambda

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.luminance

/**
 * Compose's colour functions under the shortened name the rebuilt Java code imports, colours as
 * packed longs: [b] a colour of its components, [c] a colour of an ARGB int, [A] its luminance;
 * [a] the rectangle shape.
 */
object N_2 {
    @JvmField
    val a: Shape = RectangleShape

    @JvmStatic
    fun b(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): Long =
        Color(red, green, blue, alpha, colorSpace).value.toLong()

    @JvmStatic
    fun c(argb: Int): Long = Color(argb).value.toLong()

    @JvmStatic
    fun A(color: Long): Float = Color(color.toULong()).luminance()
}
