/*
 * Renders a vehicle's price list from a pricing state: a fading-in placeholder while loading, rows
 * of price groups with their sub-prices on success, and nothing for any other state. Each row
 * pairs a title and an info label aligned on their first baselines. A title starts out taking the
 * free space, and it switches to a fixed 60dp column once its laid-out width is at or below 60dp.
 * Spacing and dividers depend on whether a group has sub-prices.
 */
package app.ride.ui

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pricing.PricingLoadingState as PriceStateLoading
import app.pricing.VehiclePricingState
import app.pricing.PricingSuccessState
import theme.Palette
import androidx.compose.material.Text as TextLabel
import tormevan.rider.data.vehicle.Price
import tormevan.rider.data.vehicle.PriceGroup

/**
 * Parses HTML into a Spanned, passing the legacy mode flag on API 24 and later and using the
 * deprecated one-argument overload on older releases.
 */
fun String.toSpanned(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    else
        @Suppress("DEPRECATION")
        Html.fromHtml(this)

@Composable
fun PriceContent(
    state: VehiclePricingState,
    bottomPadding: Dp
) {
    when (state) {
        // Other states, including any not listed, fall through to the else branch and draw
        // nothing.
        PriceStateLoading -> {

            // Visibility starts false so that AnimatedVisibility sees a false-to-true change and
            // runs the fade-in. Starting at true would show the placeholder at once with no
            // animation.
            val visibleState = remember { mutableStateOf(false) }
            var visible by visibleState

            AnimatedVisibility(visible = visible, enter = fadeIn(tween())) {
                TextLabelsAnimationPlaceholder()
            }

            // Keyed on Unit, this runs once after the first composition and flips the flag that
            // starts the fade.
            LaunchedEffect(Unit) {
                visible = true
            }
        }
        is PricingSuccessState -> {

            Spacer(
                Modifier
                    .height(4.dp)
            )

            // A divider goes before every group except the first, so dividers only ever sit
            // between groups.
            state.priceGroups.forEachIndexed { index: Int, group: PriceGroup ->

                if (index > 0) HorizontalDivider(
                    Modifier.padding(start = 24.dp, end = 24.dp),
                    color = Palette.Teal.copy(alpha = 0.2f)
                )

                // This is 60dp converted to pixels for the current density, for example 120 at a
                // density of 2. Measured widths from onSizeChanged are in pixels, and this value
                // is compared with them.
                val dividerIntrinsicHeight = with(LocalDensity.current) {
                    60.dp.roundToPx()
                }

                // A group with no sub-prices gets a 58dp minimum height and 6dp padding above and
                // below. A group with sub-prices gets only 12dp top padding, because the sub-price
                // spacers below supply the rest.
                Row(
                    Modifier
                        .padding(start = 24.dp, end = 24.dp)
                        .then(
                            if (group.subPricing.isEmpty()) {
                                Modifier
                                    .heightIn(min = 58.dp)
                                    .padding(top = 6.dp, bottom = 6.dp)
                            } else {
                                Modifier.padding(top = 12.dp)
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row {

                        val title = group.price
                        // The width starts at Int.MAX_VALUE so the first layout uses weight(1f).
                        // It resets whenever the info text changes, which repeats that first pass.
                        var titleWidth by remember(title.info) { mutableIntStateOf(Int.MAX_VALUE) }

                        // The title gets a fixed width once its measured width fits, otherwise it takes the free space
                        TextLabel(
                            text = title.title,
                            modifier = (if (titleWidth <= dividerIntrinsicHeight) Modifier.width(60.dp) else Modifier.weight(1f))
                                .alignBy(FirstBaseline)
                                .onSizeChanged { titleWidth = it.width },
                            color = Palette.Teal,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 22.sp,
                            maxLines = 1
                        )

                        // This keeps an 8dp gap between title and info, whichever width mode the
                        // title uses.
                        Spacer(
                            Modifier
                                .width(8.dp)
                        )

                        TextLabel(
                            text = title.info,
                            modifier = Modifier.alignBy(FirstBaseline),
                            color = Palette.Blue,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1
                        )
                    }
                }

                // Sub-prices repeat the group row layout at 14sp. There is a 9dp spacer before the
                // first sub-price and another after each one.
                group.subPricing.forEachIndexed { indx: Int, item: Price ->

                    if (indx == 0)
                        Spacer(
                            Modifier
                                .height(9.dp)
                        )

                    Row(
                        Modifier
                            .padding(start = 24.dp, end = 24.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row {

                            // Keyed by the group's info rather than the item's own, this width
                            // resets only when the group's info changes. It starts at
                            // Int.MAX_VALUE for the same first-pass weighting as the group title.
                            var itemTitleWidth by remember(group.price.info) { mutableIntStateOf(Int.MAX_VALUE) }

                            // Example: at a density of 2, a laid-out width of 100px is at or below
                            // 120px, so the next composition fixes this label at 60dp.
                            TextLabel(
                                text = item.title,
                                modifier = (if (itemTitleWidth <= dividerIntrinsicHeight) Modifier.width(60.dp) else Modifier.weight(1f))
                                    .alignBy(FirstBaseline)
                                    .onSizeChanged { itemTitleWidth = it.width },
                                color = Palette.Teal,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 19.sp,
                                maxLines = 1
                            )

                            Spacer(
                                Modifier
                                    .width(8.dp)
                            )

                            TextLabel(
                                text = item.info,
                                modifier = Modifier.alignBy(FirstBaseline),
                                color = Palette.Blue,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 19.sp,
                                maxLines = 1
                            )
                        }
                    }

                    Spacer(
                        Modifier
                            .height(9.dp)
                    )
                }
            }

            // The caller's bottomPadding is added below a 12dp closing space.
            Spacer(
                Modifier
                    .padding(bottom = bottomPadding)
                    .height(12.dp)
            )
        }

        else -> Unit
    }

}
