package graphics

import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb

/** Compose colour functions under the names the rebuilt Java code calls (colours as packed longs). */
object ColorKt {
    /** The packed colour of an ARGB value such as 0xFF000000. */
    @JvmStatic
    fun Color(argb: Long): Long = ComposeColor(argb).value.toLong()

    /** The ARGB int of a packed colour (toArgb). */
    @JvmStatic
    fun A(color: Long): Int = ComposeColor(color.toULong()).toArgb()
}
