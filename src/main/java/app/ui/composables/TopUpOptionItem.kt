/*
 * Renders one selectable top-up option as an outlined button that takes an equal share of its row.
 * Which option is selected and what a tap does both come from the caller.
 */
package app.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tormevan.rider.data.payment.TopUpOption

/**
 * One top-up option of the wallet's row: its price and, when it has one, its bonus ("+bonus").
 * The chosen one has a thicker border in the primary colour; a tap chooses it.
 */
@Composable
fun RowScope.TopUpOptionItem(option: TopUpOption, selected: Boolean, onClick: () -> Unit, enabled: Boolean) {
    // An unselected option uses onSurface at 30% alpha, which keeps its border faint but visible
    // on both light and dark surfaces.
    val color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface.copy(alpha = 0.3f)
    // weight(1f) is why this is a RowScope extension: every option in the row gets the same width.
    // fillMaxHeight makes options with and without a bonus line equally tall. The semantics flag
    // lets accessibility services announce which option is chosen.
    OutlinedButton(
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(if (selected) 2.dp else 1.dp, color),
        modifier = Modifier.weight(1f).fillMaxHeight().padding(horizontal = 4.dp).semantics { this.selected = selected },
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The price is shown as the string it arrives in, with no formatting here.
            Text(option.price, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            // A null bonus leaves only the price line. A bonus of "5" is shown as "+5".
            option.bonus?.let { Text("+$it", fontSize = 12.sp) }
        }
    }
}
