/*
 * Builds the bottom-sheet body of a taxi order screen from a HomeUiState, plus labels and
 * callbacks supplied by the caller. A price-change badge, driven by the separately passed
 * taxiClass, sits above a white sheet with rounded top corners. The sheet holds a horizontally
 * scrolling strip of class cards, optional pricing text, the route's first and last waypoints, the
 * address selector with an optional comment field, and the order button with an optional side
 * button. The composable keeps no state beyond remembered values. Every interaction leaves through
 * onItemClick, onEdit or listener with a HomeEvent, so the screen changes only when the caller
 * passes in new state and strings.
 */
package app.maps.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.ride.ui.ComposeWidgets
import components.PrimaryButton
import components.SelectorField
import localization.StringProvider
import tormevan.rider.R
import tormevan.rider.data.taxi.Place
import tormevan.rider.data.taxi.TaxiClass
import theme.LocalThemeColors
import app.tormevan.theme.Palette
import ui.Dimens

/**
 * fromLabel, toLabel, hintText and onEdit go straight to SelectorField. comment is both displayed
 * and sent back inside EditComment, so the caller owns all text state. resources resolves the
 * comment placeholder and the order button's title key.
 */
@Composable
fun TaxiSheetContent(
    taxiClass: TaxiClass?,
    state: HomeUiState,
    onItemClick: (TaxiClass) -> Unit,
    fromLabel: String,
    toLabel: String,
    hintText: String,
    onEdit: () -> Unit,
    listener: (HomeEvent) -> Unit,
    comment: String,
    resources: StringProvider,
    expandable: Boolean,
    onDismiss: () -> Unit,
) {
    Column {
        // increasedPrice wins when both price fields are set. With a null taxiClass, or with
        // neither field set, iconId is null and no badge row is composed at all.
        val iconId = when {
            taxiClass?.increasedPrice != null -> R.drawable.ic_more_price
            taxiClass?.decreasedPrice != null -> R.drawable.ic_less_price
            else -> null
        }

        // Price change badge above the sheet
        iconId?.let { id ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses the same precedence as iconId: accent colour for an increase, white for a
                // decrease. Icon and text share this tint.
                val tintColor = if (taxiClass?.increasedPrice != null) Palette.Accent else Color.White
                Icon(painter = painterResource(id), contentDescription = null, tint = tintColor)
                // Follows the same fallback chain. The empty string is not reached while this row
                // exists, because the row is composed only when one of the two prices is non-null.
                Text(
                    text = taxiClass?.increasedPrice ?: taxiClass?.decreasedPrice ?: "",
                    modifier = Modifier.padding(start = 4.dp),
                    color = tintColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W800,
                    lineHeight = 19.sp,
                    maxLines = 1,
                )
            }
        }

        // clip comes before background, so the white fill takes the rounded top corners.
        // navigationBarsPadding comes after background, so the white extends under the navigation
        // bar while the content is inset above it.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color.White, RectangleShape)
                .navigationBarsPadding()
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 22.dp)
                    .horizontalScroll(rememberScrollState())
            ) {
                // The 18 dp spacer plus each card's 6 dp start padding puts the first card 24 dp
                // from the sheet edge, matching the 24 dp insets used further down.
                Spacer(modifier = Modifier.width(18.dp))
                state.classes.forEach { tc ->
                    Box {
                        // Modifier order matters here. The outer 6 dp padding separates
                        // neighbouring cards. clip precedes background and clickable, so both the
                        // fill and the ripple are rounded. The 11/5 dp inner padding comes last,
                        // so content stays inside any border. Only available classes get
                        // clickable, so taps on the others do nothing. Cards are at least 67 dp
                        // tall and 86 to 300 dp wide.
                        Column(
                            modifier = Modifier
                                .padding(start = 6.dp, end = 6.dp)
                                .clip(RoundedCornerShape(15.dp))
                                .background(Palette.CardBackground, RectangleShape)
                                .then(if (tc.isAvailable) Modifier.clickable { onItemClick(tc) } else Modifier)
                                .heightIn(min = 67.dp)
                                .widthIn(min = 86.dp, max = 300.dp)
                                .then(
                                    if (state.selectedClassId == tc.id) {
                                        // Only the card whose id equals selectedClassId gets the 2
                                        // dp primary-colour border. It is applied before the inner
                                        // padding, so it traces the card's outer edge.
                                        Modifier.border(
                                            2.dp,
                                            LocalThemeColors.current.primary,
                                            RoundedCornerShape(15.dp),
                                        )
                                    } else {
                                        Modifier
                                    }
                                )
                                .padding(horizontal = 11.dp, vertical = 5.dp),
                            verticalArrangement = Arrangement.Center,
                        ) {
                            // Coil loads the class icon from its URL into a fixed 54 by 24 dp box,
                            // so every card's image area has the same size.
                            AsyncImage(
                                model = tc.iconUrl,
                                contentDescription = null,
                                modifier = Modifier.size(54.dp, 24.dp),
                                alignment = Alignment.Center,
                            )
                            Text(
                                text = tc.title,
                                color = Palette.TextPrimary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W600,
                                maxLines = 1,
                            )
                            Text(
                                text = tc.price,
                                color = Palette.Accent,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W800,
                                maxLines = 1,
                            )
                        }
                        // Unavailable classes are dimmed with a translucent overlay
                        if (!tc.isAvailable) {
                            // matchParentSize sizes the overlay to the already measured card, so
                            // it adds nothing to the strip's layout. It only fades the card with
                            // half-transparent white.
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .background(Color.White.copy(alpha = 0.5f), RectangleShape)
                            )
                        }
                    }
                }
            }

            val scheduleInfo = state.scheduleInfo
            val pricingInfo = state.pricingInfo
            // pricingInfo is shown only when scheduleInfo is also non-null. If either is null, the
            // text is skipped and the 19 dp spacer follows the class strip directly.
            if (scheduleInfo != null && pricingInfo != null) {
                Text(
                    text = pricingInfo,
                    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
                    color = Palette.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 22.sp,
                    maxLines = 2,
                )
            }

            Spacer(modifier = Modifier.height(19.dp))

            // Keyed on the waypoint list, so the endpoint is re-read only when a different list
            // arrives. Only the first and last entries are rendered, and a one-element list shows
            // the same place in both rows.
            val firstPlace: Place = remember(state.routeWaypoints) { state.routeWaypoints.first() }
            ComposeWidgets.Divider(title = firstPlace.title, iconRes = 2131231403)

            val lastPlace: Place = remember(state.routeWaypoints) { state.routeWaypoints.last() }
            ComposeWidgets.Divider(title = lastPlace.title, iconRes = 2131231401)

            Divider(
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 1.dp)
                    .fillMaxWidth(),
                color = Palette.Separator,
            )

            Row(verticalAlignment = Alignment.CenterVertically) {
                SelectorField(Modifier.weight(1f, true), fromLabel, toLabel, hintText, onEdit)
                // A null commentLimit counts as 0, so the divider and comment field appear only
                // for a positive limit. Otherwise SelectorField's weight gives it the whole row.
                // With both present, the two weight-1 children split the remaining width equally.
                if ((state.commentLimit ?: 0) > 0) {
                    VerticalDivider(
                        modifier = Modifier
                            .height(27.dp)
                            .width(1.dp),
                        thickness = Dp.Hairline,
                        color = Palette.Outline,
                    )
                    // The second padding follows clickable, so the 16 by 8 dp inner space is part
                    // of the rounded touch area while the outer 8 dp margin is not. A tap sends
                    // EditComment carrying the current comment string.
                    Row(
                        modifier = Modifier
                            .weight(1f, true)
                            .padding(start = 8.dp, end = 8.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .clickable { listener(HomeEvent.EditComment(comment)) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f, true)) {
                            // Cached per StringProvider instance, so this lookup runs again only
                            // when a different provider is passed.
                            val placeholder = remember(resources) { resources.get("add.comment.placeholder") }
                            Text(
                                text = placeholder,
                                color = Palette.TextSecondary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W600,
                                lineHeight = 16.sp,
                                maxLines = 1,
                            )
                            // An empty comment is replaced by "...", so the second line is never
                            // blank and the field keeps its two-line height.
                            val commentText = if (comment.isEmpty()) "..." else comment
                            Text(
                                text = commentText,
                                color = Palette.TextPrimary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W600,
                                lineHeight = 19.sp,
                                maxLines = 1,
                            )
                        }
                        Image(
                            painter = painterResource(2131231142),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 8.dp),
                            alignment = Alignment.Center,
                        )
                    }
                }
            }

            // IntrinsicSize.Min gives the Box a definite height taken from its children. That
            // bound is what lets the side button's fillMaxHeight separator stretch to the main
            // button's height instead of being unbounded.
            Box(
                modifier = Modifier
                    .padding(start = 24.dp, top = 17.dp, end = 24.dp, bottom = Dimens.BottomPadding)
                    .height(IntrinsicSize.Min)
            ) {
                // With a schedule the side button follows the expandable flag or the options with schedule info
                val showExtraButton = remember(state.showOptions, state.hasSchedule, state.scheduleInfo, expandable) {
                    // Example: with hasSchedule true, expandable false, showOptions true and
                    // scheduleInfo null, the result is false. Setting expandable to true makes it
                    // true. With hasSchedule false, only showOptions counts, whatever expandable
                    // is.
                    if (state.hasSchedule) {
                        expandable || (state.showOptions && state.scheduleInfo != null)
                    } else {
                        state.showOptions
                    }
                }
                // The main button always sends OrderClick, whether or not the side button is
                // shown.
                PrimaryButton(
                    onClick = { listener(HomeEvent.OrderClick(state)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 50.dp)
                        .height(IntrinsicSize.Min),
                    contentPadding = PaddingValues(start = 57.dp, end = 57.dp),
                    loading = state.isLoading,
                ) {
                    // The title is resolved from buttonTitleKey on every composition, unlike the
                    // remembered placeholder, so a new key in state changes the label at once.
                    Text(text = resources.get(state.buttonTitleKey))
                }
                // Drawn after PrimaryButton in the same Box, so it overlays the button's end. The
                // 57 dp content padding on both sides keeps the centred title away from that end.
                if (showExtraButton) {
                    // Only the end corners are rounded, at 50%, so this clickable's ripple is
                    // confined to a half-pill at the end of the button. A tap sends OptionsClick
                    // with the current state instead of OrderClick.
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clip(
                                RoundedCornerShape(
                                    topStartPercent = 0,
                                    topEndPercent = 50,
                                    bottomEndPercent = 50,
                                    bottomStartPercent = 0,
                                )
                            )
                            .clickable { listener(HomeEvent.OptionsClick(state)) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // padding precedes background, so the 1 dp separator line is inset 12 dp
                        // from the top and bottom of the button. It uses the icon's onPrimary
                        // colour at half alpha.
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .fillMaxHeight()
                                .padding(top = 12.dp, bottom = 12.dp)
                                .background(LocalThemeColors.current.onPrimary.copy(alpha = 0.5f))
                        )
                        // The icon is tinted with onPrimary so it shows on the button colour. Its
                        // 15 dp and 17 dp paddings set the gap after the separator and the margin
                        // to the button's end.
                        Icon(
                            painter = painterResource(2131230934),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 15.dp, end = 17.dp),
                            tint = LocalThemeColors.current.onPrimary,
                        )
                    }
                }
            }
        }
    }
}
