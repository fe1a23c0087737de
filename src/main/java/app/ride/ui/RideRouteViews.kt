/*
 * Shows a ride's route and driver in a bottom sheet and binds a view model to a plain View.
 * RideRouteScreen takes the first and last stop titles and wraps the view model calls in lambdas,
 * then hands them to RideRouteContent. RideRouteContent hosts the sheet and tracks the measured
 * height of its content. Each time the sheet expands, collapses or its content resizes, it reports
 * the visible height back to the caller. ExpandableRouteCard draws one route row with stacked
 * icons, and bindViewStateViewModel delivers a ViewStateViewModel only when it can find both a
 * lifecycle owner and a store owner.
 */
@file:JvmName("RideRouteViews")

package app.ride.ui

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import components.AppBottomSheetScaffold
import components.rememberAppBottomSheetState
import factory.AppViewModelFactory
import localization.StringProvider
import tormevan.rider.data.taxi.Driver
import tormevan.rider.data.taxi.RidePlace
import app.cache2.RideStatus
import app.maps.ui.RideSearchViewModel
import theme.LocalAppColors
import app.tormevan.theme.Palette
import viewstate.ViewStateViewModel

@Composable
fun RideRouteScreen(
    strings: StringProvider,
    onSheetHeightChange: Function1<Int, Unit>,
    rideId: Int,
    status: RideStatus,
    rideNumber: String,
    driver: Driver,
    stops: List<RidePlace>,
    viewModel: RideSearchViewModel = hiltViewModel(),
) {
    // first() and last() throw NoSuchElementException on an empty list. With a single stop,
    // departure and arrival get the same title.
    val depart = stops.first().title
    val arrival = stops.last().title
    // The lambdas capture rideId and driver, so RideRouteContent never needs the view model or the
    // ride id.
    RideRouteContent(
        strings = strings,
        onSheetHeightChange = onSheetHeightChange,
        rideStatus = status,
        rideNumber = rideNumber,
        driver = driver,
        departure = depart,
        arrival = arrival,
        onChatClick = { viewModel.onChatClick(driver) },
        onService = { viewModel.rebookService(rideId) },
        onRegion = { viewModel.openRegionRide(rideId, driver) },
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RideRouteContent(
    strings: StringProvider,
    onSheetHeightChange: Function1<Int, Unit>,
    rideStatus: RideStatus,
    rideNumber: String,
    driver: Driver,
    departure: String,
    arrival: String,
    onChatClick: () -> Unit,
    onService: () -> Unit,
    onRegion: () -> Unit,
) {
    // The sheet opens collapsed, so the first report is the collapsed height.
    val sheetState = rememberAppBottomSheetState(BottomSheetValue.Collapsed)
    val peek = 275.dp
    // The collapsed height reported is 10dp less than the peek. At density 2.0 that is (275 − 10)
    // × 2 = 530 px. It is converted once per composition from the current density.
    val collapsedHeightPx = with(LocalDensity.current) { (peek - 10.dp).roundToPx() }
    // Written by the sheet content's onHeightChange and read by the effect below. It stays 0 until
    // the content reports a measurement.
    val sheetContentHeight = remember { mutableIntStateOf(0) }
    AppBottomSheetScaffold(
        sheetContent = {
            RideDetailsSheetContent(
                strings = strings,
                rideStatus = rideStatus,
                rideNumber = rideNumber,
                driver = driver,
                departure = departure,
                arrival = arrival,
                onChatClick = onChatClick,
                onService = onService,
                onRegion = onRegion,
                onHeightChange = { sheetContentHeight.intValue = it },
            )
        },
        sheetState = sheetState,
        sheetPeekHeight = peek,
        content = {},
    )
    // Reports the visible sheet height whenever the sheet expands, collapses or resizes.
    LaunchedEffect(sheetState.isExpanded, sheetContentHeight.intValue, collapsedHeightPx) {
        // If the sheet is expanded before the content has reported its height, this sends 0. A
        // later report re-keys the effect and sends the real value.
        onSheetHeightChange(if (sheetState.isExpanded) sheetContentHeight.intValue else collapsedHeightPx)
    }
}

/**
 * Draws a padded row with a 28dp stacked icon and a semibold title, optionally followed by a
 * divider inset by the same 24dp margins.
 */
@Composable
fun ExpandableRouteCard(
    iconRes: Int,
    title: String,
    showDivider: Boolean = true,
) {
    Column {
        Row(
            modifier = Modifier
                .padding(start = 24.dp, top = 13.dp, end = 24.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both icons are 28dp and centred in the Box. The caller's icon is drawn second, in
            // white, on top of the first icon tinted with the theme's primary colour.
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(2131231400),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = LocalAppColors.current.primary,
                )
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = Color.White,
                )
            }
            Text(
                text = title,
                modifier = Modifier.padding(start = 12.dp),
                color = Palette.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 22.sp,
            )
        }
        // The divider's top padding of 10dp separates it from the row above. When showDivider is
        // false, the card ends right after the row.
        if (showDivider) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 10.dp, end = 24.dp),
                color = Palette.Divider,
            )
        }
    }
}

/**
 * An explicit owner takes precedence over the view tree's store owner. If either owner can't be
 * found, onBound is simply not called. ViewModelProvider returns the instance already held by that
 * store for ViewStateViewModel and uses the factory only when none exists yet.
 */
fun bindViewStateViewModel(
    view: View,
    owner: ViewModelStoreOwner?,
    onBound: (LifecycleOwner, ViewStateViewModel) -> Unit,
) {
    val lifecycleOwner = view.findViewTreeLifecycleOwner()
    val storeOwner = owner ?: view.findViewTreeViewModelStoreOwner()
    if (lifecycleOwner != null && storeOwner != null) {
        val factory = AppViewModelFactory(4)
        onBound(lifecycleOwner, ViewModelProvider(storeOwner, factory).get(ViewStateViewModel::class.java))
    }
}
