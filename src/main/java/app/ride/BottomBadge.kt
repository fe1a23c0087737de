/*
 * Bundles a badge's text, text and background colours and an optional icon.
 */
package app.ride

import androidx.compose.ui.graphics.Color

data class BottomBadge(
    val text: String,
    val textColor: Color,
    val bgColor: Color,
    val icon: Int?
)
