package app.label

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.LabeledIconStyle

/** The look of a small pill on the map: an icon and a short label on a rounded background. */
object LabeledIconDefaults {
    val style = LabeledIconStyle()
    val shape = RoundedCornerShape(12.dp)
    val iconModifier: Modifier = Modifier.padding(start = 6.dp, top = 4.dp, bottom = 4.dp).size(style.iconSize)
    val labelModifier: Modifier = Modifier.padding(start = style.gap, end = 8.dp)
    val textStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, lineHeight = 16.sp)
}
