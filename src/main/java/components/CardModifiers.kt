package components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The soft shadow under a card of [shape]. */
fun Modifier.cardShadow(shape: Shape): Modifier = shadow(elevation = 12.dp, shape = shape, clip = false)

/** A card's own outline: its content is clipped to rounded corners. */
fun Modifier.applyCardStyle(): Modifier = clip(RoundedCornerShape(24.dp))
