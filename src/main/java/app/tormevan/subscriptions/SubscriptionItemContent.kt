/*
 * Renders the content of one selectable list entry, with kind choosing the layout. Kind 0 shows a
 * subscription's title and daily price, kind 1 shows a pricing package's title and subtitle, and
 * any other kind shows a plain vehicle name. Kinds 0 and 1 need the caller to pass a
 * BoxWithConstraintsScope, because they size the right-hand text from its maximum width. The other
 * kinds ignore the scope.
 */
package app.tormevan.subscriptions

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.pricingColor
import tormevan.rider.data.subscription.Subscription
import tormevan.rider.data.vehicle.PricingPackage
import ui.subscriptionColor

class SubscriptionItemContent(
    private val data: Any,
    private val isSelected: Boolean,
    private val kind: Int
) {

    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if any other scope is passed. maxWidth is the width limit of the
                // enclosing box, not of this Row.
                val maxWidth = (scope as BoxWithConstraintsScope).maxWidth
                Row {
                    val subscription = data as Subscription
                    // weight(1f) makes the Row measure the unweighted price first and give the
                    // title whatever width is left. For example, with maxWidth 300dp the price
                    // takes at most 210dp, and the title gets the remainder minus its 8dp end
                    // padding.
                    Text(
                        subscription.title,
                        Modifier.weight(1f).padding(end = 8.dp),
                        color = subscriptionColor(isSelected),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp,
                        maxLines = 1
                    )
                    // Capping at 70% of the box width keeps a long price from crowding out the
                    // title entirely.
                    Text(
                        subscription.dailyFormatted,
                        Modifier.widthIn(max = maxWidth * 0.7f),
                        color = subscriptionColor(isSelected),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp,
                        maxLines = 1
                    )
                }
            }
            1 -> {
                val maxWidth = (scope as BoxWithConstraintsScope).maxWidth
                Row {
                    val pricingPackage = data as PricingPackage
                    // Package titles may wrap to three lines, unlike subscription titles, while
                    // the subtitle stays on one line.
                    Text(
                        pricingPackage.title,
                        Modifier.weight(1f).padding(end = 8.dp),
                        color = pricingColor(isSelected),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 22.sp,
                        maxLines = 3
                    )
                    Text(
                        pricingPackage.subtitle,
                        Modifier.widthIn(max = maxWidth * 0.7f),
                        color = pricingColor(isSelected),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 22.sp,
                        maxLines = 1
                    )
                }
            }
            else -> {
                // This branch uses no Row and no scope. When unselected, Color.Unspecified lets
                // the text fall back to the color from its style and surroundings.
                val vehicleName = data as String
                androidx.compose.material3.Text(
                    text = vehicleName,
                    color = if (isSelected) MaterialTheme.colorScheme.primary else Color.Unspecified
                )
            }
        }
    }
}
