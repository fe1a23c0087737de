/*
 * Builds three Compose pieces for a ride app: a full-screen ride tracking screen, a menu screen
 * with a scrolling list, and a card for a rentable vehicle model. The tracking screen collects
 * ride status from its view model and passes both to RideTrackingContent. It also sets the system
 * bar look and hands the screen's lifecycle to the view model. The menu screen puts the list rows
 * built by menuSectionItems under a top bar, pads them clear of the navigation bar and adds a
 * shadow once the list has scrolled. The card reads everything from its parameters; an optional
 * click handler and a loading flag change its background and show a progress bar.
 */
package app.ride.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.camera.compose.ImageResources
import app.navigation.Navigator
import app.taxi.CancelScheduledRideViewModel
import app.taxi.RideTrackingViewModel
import app.tormevan.theme.Palette
import app.theme.RiderTheme
import app.ui.components.ScreenTopBar
import app.ui.components.ScrollShadow
import app.ui.compose.SystemBarColor
import app.ui.compose.SystemUiEffects
import app.ui.compose.getString
import app.ui.localization.LocalTranslations
import app.ui.menu.DrawerMenuItem
import app.ui.menu.MenuItemClickHandler
import app.ui.menu.SectionClickHandler
import app.ui.menu.menuSectionItems
import tormevan.rider.data.rent.RentVehicleModel

/**
 * Full screen ride tracking surface with a transparent status bar.
 */
@Composable
fun RideTrackingScreen(
    viewModel: RideTrackingViewModel = hiltViewModel()
) {
    // collectAsState with no initial value needs a StateFlow; it recomposes the screen on each new
    // status, and the delegate yields the current value.
    val rideStatus by viewModel.rideStatus.collectAsState()

    // statusBarsPadding keeps the white surface and its content below the status bar, which is
    // made transparent below.
    Surface(
        modifier = Modifier.fillMaxSize().statusBarsPadding(),
        color = Color.White
    ) {
        RideTrackingContent(rideStatus = rideStatus, viewModel = viewModel)
    }
    // Requests a transparent system bar with dark icons while this screen is in composition.
    SystemBarColor(color = Color.Transparent, darkIcons = true)
    SystemUiEffects()

    // The lifecycle object is the effect key, so observation restarts only if that object changes,
    // not on every recomposition.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(lifecycle) {
        // Runs in the effect's coroutine, which is cancelled when the screen leaves composition or
        // the key changes.
        viewModel.observeLifecycle(lifecycle)
    }
}

/**
 * Screen with a top bar and a scrolling list of menu items.
 */
@Composable
fun MenuSection(
    navigator: Navigator,
    title: String,
    items: List<DrawerMenuItem>,
    sections: List<DrawerMenuItem>,
    onItemClick: MenuItemClickHandler,
    onSectionClick: SectionClickHandler
) {
    // Translations are read once here and passed to menuSectionItems, which builds the rows.
    val uiMessages = LocalTranslations.current
    Column {
        ScreenTopBar(title = title, navigator = navigator)
        // The Box stacks ScrollShadow after the list, so the shadow draws over the list content.
        Box {
            // Keeps the last item clear of the navigation bar
            val navigationBarHeight = with(LocalDensity.current) {
                // getBottom returns pixels for this density, and toDp converts them so they can be
                // added to dp padding; a 63 px inset at density 2.625 is 24 dp, so bottom padding
                // becomes 32 dp.
                WindowInsets.navigationBars.getBottom(this).toDp()
            }
            // Remembered so the scroll position survives recomposition; the same state drives
            // ScrollShadow.
            val listState = rememberLazyListState()
            // contentPadding sits inside the scrolled area, so rows can pass under the navigation
            // bar while the last one can still scroll fully above it.
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(
                    start = 24.dp,
                    top = 12.dp,
                    end = 24.dp,
                    bottom = 8.dp + navigationBarHeight
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                menuSectionItems(items, sections, uiMessages, onItemClick, onSectionClick)
            }
            // canScrollBackward turns true once the list has moved off its top, so the shadow
            // shows only after scrolling down.
            ScrollShadow(listState.canScrollBackward)
        }
    }
}

/**
 * Card for a rentable vehicle model. Without a click handler the card is shown as inactive;
 * while loading it fades to the inactive color and shows a progress bar at the bottom.
 */
@Composable
fun VehicleCard(
    vehicle: RentVehicleModel,
    onSelect: ((RentVehicleModel) -> Unit)? = null,
    isLoading: Boolean = false
) {
    // The transition targets isLoading. When it turns true, the color stays white for 100 ms and
    // reaches the inactive color at 400 ms. When it turns false, the color returns to white in 0
    // ms.
    val transition = updateTransition(isLoading, label = "isLoading")
    // Fades in only after a short delay, fades back at once
    val backgroundColor by transition.animateColor(
        transitionSpec = {
            if (targetState) tween(durationMillis = 300, delayMillis = 100) else tween(durationMillis = 0)
        }
    ) { loading ->
        if (loading) Palette.inactive else Color.White
    }

    // The clip and the border use the same 12 dp rounded shape, so the background layer and click
    // ripple stay inside the drawn edge.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, Palette.cardBorder, RoundedCornerShape(12.dp))
            .fillMaxWidth()
    ) {
        // matchParentSize fits this layer to the Box after the Column is measured, so it backs the
        // whole card without changing its size. As the first child, it draws beneath the content.
        Box(
            Modifier
                .matchParentSize()
                .then(
                    if (onSelect != null) {
                        // The click handler and animated color sit on this layer, so taps on parts
                        // of the card that its contents don't handle reach onSelect with this
                        // vehicle.
                        Modifier
                            .clickable { onSelect(vehicle) }
                            .background(backgroundColor)
                    } else {
                        // With no handler, the layer takes no clicks and shows the inactive color
                        // at once, so isLoading's color animation has no effect here.
                        Modifier.background(Palette.inactive)
                    }
                )
        )
        // Stacks the header row, an optional divider, the location and luggage rows, and the
        // progress area.
        Column {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed 100 by 55 dp image size makes the text column start at the same offset
                // on every card.
                ImageResources(
                    model = vehicle.imageUrl,
                    modifier = Modifier
                        .width(100.dp)
                        .height(55.dp),
                    contentDescription = null
                )
                Column(
                    modifier = Modifier.padding(start = 12.dp)
                ) {
                    // Name
                    RideTextBlock(
                        text = vehicle.displayName,
                        modifier = Modifier.fillMaxWidth(),
                        color = Palette.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 19.sp,
                        maxLines = 1
                    )

                    // Models
                    if (vehicle.models.isNotEmpty()) {
                        // Joins model names into one line; ["A", "B"] becomes "A • B".
                        RideTextBlock(
                            text = vehicle.models.joinToString(" • "),
                            modifier = Modifier.fillMaxWidth(),
                            color = Palette.textSecondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 16.sp,
                            maxLines = 1
                        )
                    }

                    // Description
                    RideTextBlock(
                        text = vehicle.description,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth(),
                        color = Palette.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        maxLines = 1
                    )
                }
            }

            // Copied into locals so Kotlin can smart cast them to non-null in the checks below.
            val luggageCapacity = vehicle.luggageCapacity
            val location = vehicle.location
            // The divider appears when at least one detail row follows; with both null, the header
            // goes straight to the progress area.
            if (location != null || luggageCapacity != null) {
                Divider(
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                    color = Palette.divider
                )
            }

            // Location
            if (location != null) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // contentDescription is null, so accessibility services skip the icon and the
                    // text beside it carries the meaning.
                    Icon(
                        painter = painterResource(2131231371),
                        contentDescription = null,
                        tint = Palette.textSecondary
                    )
                    // weight(1f, true) fills the width left after the icon and bounds the text to
                    // it, so one line stays inside the padding.
                    RideTextBlock(
                        text = location.name,
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .weight(1f, true),
                        color = Palette.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        maxLines = 1
                    )
                }
            }

            // Luggage
            if (luggageCapacity != null) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(2131230950),
                        contentDescription = null,
                        tint = Palette.textSecondary
                    )
                    // luggageCapacity is passed straight in as the text, with no formatting added.
                    RideTextBlock(
                        text = luggageCapacity,
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .weight(1f, true),
                        color = Palette.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        maxLines = 1
                    )
                }
            }

            // Progress bar along the bottom edge
            Box(
                modifier = Modifier.height(16.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The 16 dp box is always laid out, so the card's height stays the same when the
                // bar appears, and the bar sits on the bottom edge.
                if (isLoading) {
                    // No progress value is passed, so the bar is indeterminate and runs until
                    // isLoading turns false.
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxWidth(),
                        color = RiderTheme.colors.primary
                    )
                }
            }
        }
    }
}
