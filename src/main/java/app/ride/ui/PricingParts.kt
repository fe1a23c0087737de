package app.ride.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functional.StringProvider
import app.pricing.PricingSuccessState
import app.pricing.VehiclePricingState
import app.pricing.VehiclePricingViewModel
import components.AppTopBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.Palette
import tormevan.rider.data.vehicle.PricingPackage

/** What tapping a pricing package does: gets the package's id. */
typealias PricingPackageActions = (Int) -> Unit

/** The text of [key], looked up again only when the texts change. */
@Composable
fun StringProvider.rememberText(key: String): String = remember(this, key) { get(key) }

@Composable
fun localizedString(strings: StringProvider, key: String): String = strings.rememberText(key)

/** A shadow under the element, of [elevation]. */
fun Modifier.scrollShadow(elevation: Dp): Modifier = shadow(elevation)

/** A thin shadow line over scrolled content, while there is content above it. */
@Composable
fun ScrollEdgeShadow(visible: Boolean) {
    if (visible) {
        Box(Modifier.fillMaxWidth().height(1.dp).shadow(4.dp).background(Palette.divider))
    }
}

/** The header of the pricing sheet: back and title. */
object RideContentHelper {
    @Composable
    fun Header(title: String, onBackClick: () -> Unit) {
        AppTopBar(title = title, onBackClick = onBackClick)
    }
}

/** Text in the screens' style (ComposeTextStyles.kt's bottom sheets stay out of the build). */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
) = Text(text, modifier, color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign, lineHeight = lineHeight)

/** Grey bars where the prices will be, while they load. */
@Composable
fun TextLabelsAnimationPlaceholder() {
    Column(Modifier.padding(24.dp)) {
        repeat(3) {
            Box(Modifier.fillMaxWidth().height(18.dp).background(Palette.fieldBackground, RoundedCornerShape(4.dp)))
            Spacer(Modifier.height(12.dp))
        }
    }
}

/** The price list of the vehicle (in a column). */
@Composable
fun PricingDetails(state: VehiclePricingState?, bottomPadding: Dp) {
    if (state != null) PriceContent(state, bottomPadding)
}

/** A special, raised or lowered price, in the coloured top of the full-screen pricing. */
@Composable
fun PricingHeader(state: VehiclePricingState?) {
    val success = state as? PricingSuccessState ?: return
    val notice = success.specialPrice ?: success.increasedPrice ?: success.decreasedPrice ?: return
    Text(notice, Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp), color = Color.White, fontSize = 16.sp)
}

/** A top bar over [header] in [containerColor], and the scrolling [content]. */
@Composable
fun TopBarScaffold(
    onBack: () -> Unit,
    title: String,
    scrollState: ScrollState,
    containerColor: Color,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Column(Modifier.background(containerColor).statusBarsPadding()) {
            AppTopBar(title = title, onBackClick = onBack)
            header()
        }
        Column(Modifier.verticalScroll(scrollState)) { content() }
    }
}

/** The two tabs of the pricing sheet: the prices, and the pricing packages. */
@Composable
fun PricingTabs(strings: StringProvider, currentPage: State<Int>, scope: CoroutineScope, pagerState: PagerState) {
    listOf("vehicle.pricing.tab.prices", "vehicle.pricing.tab.packages").forEachIndexed { index, key ->
        Tab(
            selected = currentPage.value == index,
            onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
            text = { Text(strings.rememberText(key)) },
        )
    }
}

/** Page 0: the prices; page 1: the pricing packages, the chosen one marked. */
@Composable
fun PricingPage(
    page: Int,
    firstPageScrollState: ScrollState,
    secondPageScrollState: ScrollState,
    state: PricingSuccessState,
    bottomPadding: Dp,
    selectedPackageId: Int,
    actions: VehiclePricingViewModel,
) {
    if (page == 0) {
        Column(Modifier.fillMaxSize().verticalScroll(firstPageScrollState)) {
            PricingDetails(state, bottomPadding)
        }
    } else {
        Column(Modifier.fillMaxSize().verticalScroll(secondPageScrollState)) {
            state.pricingPackages.forEachIndexed { index, pricingPackage ->
                PricingPackageCard(pricingPackage, pricingPackage.id == selectedPackageId, actions::onPackageClick, index > 0)
            }
            Spacer(Modifier.height(bottomPadding + 12.dp))
        }
    }
}

/** One pricing package: its title, subtitle and price; tapping it chooses it (or unchooses the chosen one). */
@Composable
fun PriceContent(pricingPackage: PricingPackage, selected: Boolean, allowDivider: Boolean, onClick: PricingPackageActions) {
    if (allowDivider) HorizontalDivider(Modifier.padding(horizontal = 24.dp), color = Palette.divider)
    Row(
        Modifier.fillMaxWidth().background(pricingColor(!selected).copy(alpha = if (selected) 0.12f else 0f))
            .clickable { onClick(pricingPackage.id) }.padding(horizontal = 24.dp, vertical = 12.dp),
    ) {
        Column(Modifier.weight(1f)) {
            Text(pricingPackage.title, fontSize = 16.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium)
            Text(pricingPackage.subtitle, fontSize = 14.sp, color = theme.TextSecondary)
        }
        Text(pricingPackage.price, fontSize = 16.sp, fontWeight = FontWeight.Medium, color = Palette.Blue)
    }
}
