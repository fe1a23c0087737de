package colors

import androidx.compose.ui.graphics.Color

/** The colours of the rental sheets: the rider theme's (theme/RiderTheme.kt). */
object AppColors {
    val textPrimary: Color = theme.TextPrimary
    val textSecondary: Color = theme.TextSecondary
    val divider: Color = theme.DividerColor
    val disabled: Color = theme.Inactive
}
