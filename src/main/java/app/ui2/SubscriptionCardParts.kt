package app.ui2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.Localizer
import theme.AppTheme
import theme.Gray
import theme.TextPrimary
import tormevan.rider.data.subscription.DailyUsage
import tormevan.rider.data.subscription.Subscription

/** The colour of a subscription's title: the accent while it is the rider's active one. */
@Composable
fun titleColor(isActive: Boolean): Color = if (isActive) AppTheme.colors.accent else TextPrimary

/**
 * What a subscription gives under its title: the daily allowance, the price for its days and, for
 * the active one, how it renews.
 */
@Composable
fun SubscriptionDetails(subscription: Subscription, isActive: Boolean, l: Localizer) {
    Column(Modifier.padding(top = 4.dp)) {
        Text(subscription.dailyFormatted, color = TextPrimary, fontSize = 15.sp, lineHeight = 20.sp, maxLines = 2)
        Text(
            subscription.price,
            Modifier.padding(top = 2.dp),
            color = Gray,
            fontSize = 13.sp,
            lineHeight = 18.sp,
            maxLines = 1,
        )
        val renewal = subscription.autoRenewalInfo
        if (isActive && renewal != null) {
            Text(renewal, Modifier.padding(top = 2.dp), color = Gray, fontSize = 13.sp, lineHeight = 18.sp, maxLines = 2)
        }
    }
}

/**
 * One line of the active subscription's usage: what it counts (its text from the server) and the
 * value so far; the value takes at most 70 % of the width, so the label keeps some room.
 */
@Composable
fun BoxWithConstraintsScope.DailyUsageRow(usage: DailyUsage) {
    val valueWidth = maxWidth * 0.7f
    Row(Modifier.padding(top = 14.dp, bottom = 14.dp)) {
        Text(
            usage.localization,
            Modifier.weight(1f).padding(end = 8.dp),
            color = TextPrimary,
            fontSize = 15.sp,
            lineHeight = 20.sp,
            maxLines = 2,
        )
        Text(
            usage.value,
            Modifier.widthIn(max = valueWidth),
            color = TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp,
            maxLines = 1,
        )
    }
}
