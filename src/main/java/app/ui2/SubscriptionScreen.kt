/*
 * Renders the default body of a subscription screen inside the caller's column. All displayed data
 * comes from one SubscriptionsResponse: a highlighted card for its first subscription with an
 * optional reset-date banner, that subscription's daily usage rows, and optional tappable rows
 * that hand off to the areas and vehicles ScreenAction callbacks. A weighted spacer then pushes
 * either a cancel button, which calls SubscriptionActions.cancel, or a plain spacer to the bottom
 * of the screen. Values derived from the response's lists are cached with remember and keyed on
 * those lists.
 */
package app.ui2

import actions.ScreenAction
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import billing.SubscriptionActions
import components.AppButton
import localization.Localizer
import app.lifecycle.ui.localizedString
import theme.AppTheme
import theme.ButtonBackground
import theme.Gray
import theme.IconTint
import theme.TextPrimary
import tormevan.rider.data.subscription.SubscriptionsResponse

@Composable
fun ColumnScope.SubscriptionContentDefault(
    l: Localizer,
    s: SubscriptionsResponse,
    showAreas: ScreenAction,
    showVehicles: ScreenAction,
    subscriptionActions: SubscriptionActions
) {
    // Keyed on the areas list, so emptiness is recomputed only when a different list arrives; it
    // decides whether the areas row below the usage list appears.
    val hasAreas = remember(s.areas) { s.areas.isNotEmpty() }
    // Only the first subscription is displayed; an empty subscriptions list makes first() throw
    // NoSuchElementException, so the response must hold at least one entry.
    val subscription = remember(s.subscriptions) { s.subscriptions.first() }
    Column {
        Column(Modifier.padding(start = 24.dp, end = 24.dp)) {
            val shape = RoundedCornerShape(20.dp)
            // Modifier order matters here: the 28dp top padding sits outside the clip and so stays
            // empty margin, background and border follow the 20dp rounded shape, and the final
            // 16dp padding spaces the title inside the card.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp)
                    .clip(shape)
                    .background(AppTheme.colors.accent.copy(alpha = 0.1f))
                    .border(1.dp, AppTheme.colors.accent, shape)
                    .padding(top = 16.dp)
            ) {
                Column(Modifier.padding(start = 16.dp, end = 16.dp)) {
                    Text(
                        subscription.title,
                        color = titleColor(true),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 24.sp,
                        maxLines = 1
                    )
                    SubscriptionDetails(subscription, true, l)
                }
                val notice = s.resetDateFormatted
                if (notice != null) {
                    // The banner sits outside the 16dp inner column, so its accent fill spans the
                    // full card width and its lower corners are rounded by the card's clip.
                    Box(
                        Modifier
                            .padding(top = 17.dp)
                            .fillMaxWidth()
                            .background(AppTheme.colors.accent),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            notice,
                            Modifier.padding(top = 8.dp, bottom = 8.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 16.sp,
                            maxLines = 2
                        )
                    }
                } else {
                    // Without a banner, this keeps the same 16dp of room at the bottom of the card
                    // below the details.
                    Spacer(Modifier.height(16.dp))
                }
            }
            Spacer(Modifier.height(16.dp))
            // Each usage entry gets its own row followed by a divider, the last entry included; an
            // empty list leaves only the 16dp spacer under the card.
            subscription.dailyUsage.forEach { usage ->
                Column {
                    BoxWithConstraints {
                        DailyUsageRow(usage)
                    }
                    Divider(color = Gray)
                }
            }
        }
        if (hasAreas) {
            // The 8dp outer padding comes before clip and clickable, so the rounded ripple is
            // inset from the screen edge, and the 16dp inner padding brings the text to 8 + 16 =
            // 24dp, lining up with the card and dividers above.
            Row(
                Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { showAreas.perform() }
                    .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    localizedString(l, "subscription.valid.in"),
                    Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    maxLines = 1
                )
                Icon(painterResource(2131231142), contentDescription = null, tint = IconTint)
            }
            // The divider is inset 24dp on both sides to match the text start of the row above.
            Divider(Modifier.padding(start = 24.dp, end = 24.dp), color = Gray)
        }
        // Unlike the areas row, this check reads the subscription's own vehicle types rather than
        // the response, and is evaluated on every recomposition instead of through remember.
        if (subscription.vehicleTypes.isNotEmpty()) {
            Row(
                Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { showVehicles.perform() }
                    .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    localizedString(l, "subscription.valid.for"),
                    Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    color = TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    maxLines = 1
                )
                Icon(painterResource(2131231142), contentDescription = null, tint = IconTint)
            }
            Divider(Modifier.padding(start = 24.dp, end = 24.dp), color = Gray)
        }
    }
    // This spacer is emitted into the caller's ColumnScope after the inner Column, so it takes the
    // leftover height and pushes the button or trailing spacer to the bottom.
    Spacer(Modifier.weight(1f))
    // The cancel button is only offered while a next payment date is listed
    val hasNextPayment = remember(subscription.dailyUsage) {
        // The key is matched exactly; if no usage entry carries it, the trailing spacer is shown
        // instead of the button.
        subscription.dailyUsage.find { it.localizationKey == "subscription.next.payment.date" } != null
    }
    if (hasNextPayment) {
        // The click passes the same first subscription shown in the card above.
        AppButton(
            text = localizedString(l, "subscription.cancel.button"),
            onClick = { subscriptionActions.cancel(subscription) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp)
                .navigationBarsPadding(),
            backgroundColor = ButtonBackground,
            isSecondary = true,
            textColor = Gray
        )
    } else {
        // Both branches apply navigationBarsPadding, so the bottom content clears the system
        // navigation bar whether or not the button is shown.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(24.dp)
                .navigationBarsPadding()
        )
    }
}
