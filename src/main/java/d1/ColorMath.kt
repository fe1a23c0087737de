package d1

import androidx.compose.ui.graphics.Color

/** Colour values and functions of Compose for the Java code, colours as packed longs. */
object ColorMath {
    /** The packed Color.Unspecified. */
    @JvmField
    val UNSPECIFIED: Long = Color.Unspecified.value.toLong()

    /** [color] with its alpha set to [alpha] (Color.copy(alpha)). */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
