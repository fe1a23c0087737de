/*
 * Holds a drawable resource id, a content description id and an optional color filter; toString
 * prints them under the name Drawable.
 */
package app.map.ui

import androidx.compose.ui.graphics.ColorFilter as ColorFilterSpec

data class DrawableInfo(val id: Int, val contentDescription: Int, val colorFilter: ColorFilterSpec?) {
    override fun toString(): String =
        "Drawable(id=$id, contentDescription=$contentDescription, colorFilter=$colorFilter)"
}
