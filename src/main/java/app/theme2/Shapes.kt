package app.theme2

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ShapeDefaults

/**
 * Each size defaults to the matching material3 ShapeDefaults value, so Shapes() takes all five.
 */
data class Shapes(
    val extraSmall: CornerBasedShape = ShapeDefaults.ExtraSmall,
    val small: CornerBasedShape = ShapeDefaults.Small,
    val medium: CornerBasedShape = ShapeDefaults.Medium,
    val large: CornerBasedShape = ShapeDefaults.Large,
    val extraLarge: CornerBasedShape = ShapeDefaults.ExtraLarge,
)
