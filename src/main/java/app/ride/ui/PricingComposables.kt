/*
 * Renders the vehicle pricing screen in Compose. PricingScreen collects localized strings, the
 * pricing state and the selected package id from the view model and passes them, with the view
 * model itself as the action target, to PricingContent. PricingContent shows a header, then either
 * a fading-in loading indicator or the success layout: optional tabs, a two-page pager or a single
 * scrolling column, and a bottom panel. The panel's measured height flows back as bottom spacing
 * for the scrolling content, and the visible scroll state decides both the top edge shadow and the
 * panel's own shadow.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ride.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ride.ui.RideContentHelper
import app.ride.ui.ScrollEdgeShadow
import common.Dimens.BottomPadding as BottomBarPadding
import app.navigation3.ToastCollectionCoroutine
import app.navigation3.ToastViewModel
import app.pricing.VehiclePricingState
import app.pricing.PricingLoadingState as PriceStateLoading
import app.pricing.PricingSuccessState
import app.pricing.VehiclePricingViewModel
import app.ride.ui.PricingPackageActions
import app.pricing.VehiclePricingViewModel as ViewModelActionAdapter
import app.theme.LocalThemeColors
import app.camera.compose.CustomRippleTheme as SolidBorder
import theme.Palette
import app.ride.ui.StyledButton
import app.functional.StringProvider
import app.ride.ui.rememberText
import tormevan.rider.data.vehicle.PricingPackage

/**
 * Starts the toast collector once, handing it the current lifecycle, context, a remembered message
 * holder and a snackbar height in pixels.
 */
@Composable
fun PricingLifecycleEffect(toastViewModel: ToastViewModel) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    val context = LocalContext.current
    // Remembered so the message slot the collector writes into survives recompositions.
    val toastMessage = remember { mutableStateOf<String?>(null) }
    // 56 dp converted with the current density, so at density 2.0 the collector receives 112 px.
    val snackbarHeightPx = with(LocalDensity.current) { 56.dp.roundToPx() }

    // Keyed on Unit, so the collector starts on first composition only, with the lifecycle,
    // context and height captured then, and is cancelled when this composable leaves the
    // composition.
    LaunchedEffect(Unit) {
        ToastCollectionCoroutine(
            toastViewModel = toastViewModel,
            lifecycle = lifecycle,
            context = context,
            toastMessage = toastMessage,
            snackbarHeightPx = snackbarHeightPx
        )
    }
}

@Composable
fun PricingScreen(viewModel: VehiclePricingViewModel = hiltViewModel()) {
    // Each flow is collected only while the lifecycle is at least STARTED, and every new value
    // recomposes the screen.
    val strings by viewModel.repository.stringsFlow().collectAsStateWithLifecycle()
    val uiState by viewModel.pricingStateFlow.collectAsStateWithLifecycle()
    val selectedPackageId by viewModel.selectedPackageIdFlow.collectAsStateWithLifecycle()

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        // The view model itself serves as the action target for back, subscription and page
        // interactions further down.
        PricingContent(
            strings = strings,
            screenState = uiState,
            selectedPackageId = selectedPackageId,
            pricingPackages = viewModel
        )
    }

    // System back calls the same onBack as the header's back button, so both exits behave the
    // same.
    BackHandler { viewModel.onBack() }
}

/**
 * Wraps PriceContent in a custom ripple theme built from 0.04f and the theme background color; the
 * override applies only inside this card.
 */
@Composable
fun PricingPackageCard(
    pricingPackage: PricingPackage,
    selected: Boolean,
    onClick: PricingPackageActions,
    allowDivider: Boolean
) {
    CompositionLocalProvider(LocalRippleTheme provides SolidBorder(0.04f, LocalThemeColors.current.background)) {
        PriceContent(
            pricingPackage = pricingPackage,
            selected = selected,
            allowDivider = allowDivider,
            onClick = onClick
        )
    }
}

@Composable
fun PricingContent(
   strings: StringProvider,
   screenState: VehiclePricingState,
   selectedPackageId: Int,
   pricingPackages: ViewModelActionAdapter
) {
    // Scope owned by this composable, handed to the tabs so they can drive the pager.
    val scope = rememberCoroutineScope()

    Column {
        RideContentHelper.Header(
            title = strings.rememberText("vehicle.pricing.info.title"),
            onBackClick = { pricingPackages.onBack() }
        )

        when (screenState) {
            PriceStateLoading -> {
                // Starts false and is flipped to true by the LaunchedEffect after the first
                // composition, so AnimatedVisibility sees a false-to-true change and plays the
                // fade-in; starting at true would show the indicator with no animation.
                val showLoading = remember { mutableStateOf(false) }
                androidx.compose.animation.AnimatedVisibility(
                    visible = showLoading.value,
                    enter = fadeIn(animationSpec = tween())
                ) {
                    CircularProgressIndicator()
                }

                LaunchedEffect(Unit) { showLoading.value = true }
            }
            is PricingSuccessState -> {
                // Open on the second page when one of the packages is active
                val hasActivePackage = screenState.pricingPackages.firstOrNull { it.isActive == true } != null
                // The pager always has two pages. It opens on page 1 when any package has isActive
                // exactly true; a null flag counts as inactive. The initial page is used only when
                // the state is first created.
                val pagerState = rememberPagerState(initialPage = if (hasActivePackage) 1 else 0) { 2 }
                // Derived so readers such as the TabRow index follow the pager's current page as
                // it settles.
                val currentPage = remember { derivedStateOf { pagerState.currentPage } }
                val hasPackages = screenState.pricingPackages.isNotEmpty()

                // Tabs and pager appear only when there is at least one package; an empty list
                // falls back to the single scrolling column below.
                if (hasPackages) {
                    TabRow(
                        selectedTabIndex = currentPage.value,
                        modifier = Modifier.padding(start = 24.dp, top = 10.dp, end = 24.dp)
                    ) {
                        PricingTabs(strings, currentPage, scope, pagerState)
                    }
                    HorizontalDivider(color = Palette.divider)
                }

                // Takes all height left under the header and tabs, so the panel aligned to its
                // bottom overlays the scrolling content.
                Box(modifier = Modifier.weight(1f)) {
                    // Height of the bottom panel, used as bottom spacing for the scrolling content
                    val panelHeightPx = remember { mutableIntStateOf(0) }
                    // For example, a 300 px panel at density 2.0 gives 150 dp of trailing space,
                    // letting the last content scroll clear of the panel.
                    val panelHeight = with(LocalDensity.current) { panelHeightPx.intValue.toDp() }
                    val showShadow = remember { mutableStateOf(false) }

                    if (!hasPackages) {
                        val scrollState = rememberScrollState()
                        Column(modifier = Modifier.verticalScroll(scrollState)) {
                            Spacer(modifier = Modifier.height(12.dp))
                            PricingDetails(screenState, panelHeight)
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                        // The top shadow shows once the column has scrolled away from its start,
                        // and the panel shadow shows while more content remains below.
                        ScrollEdgeShadow(scrollState.canScrollBackward)
                        showShadow.value = scrollState.canScrollForward
                    } else {
                        // Hoisted outside the pager so each page keeps its scroll position across
                        // page switches, and so the shadow logic below can read them.
                        val firstPageScrollState = rememberScrollState()
                        val secondPageScrollState = rememberScrollState()
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxSize(),
                            verticalAlignment = Alignment.Top
                        ) { page ->
                            PricingPage(
                                page,
                                firstPageScrollState,
                                secondPageScrollState,
                                screenState,
                                panelHeight,
                                selectedPackageId,
                                pricingPackages
                            )
                        }
                        // Any page other than 0 maps to the second state; with two pages that
                        // means page 1.
                        val activeScrollState =
                            if (pagerState.currentPage != 0) secondPageScrollState else firstPageScrollState
                        ScrollEdgeShadow(activeScrollState.canScrollBackward)
                        showShadow.value = activeScrollState.canScrollForward
                    }

                    // The shadow is applied before the clip, so it is drawn around the rounded
                    // panel rather than cut off by it.
                    Column(
                        modifier = (if (showShadow.value) Modifier.shadow(24.dp) else Modifier)
                            .clip(RoundedCornerShape(24.dp))
                            .fillMaxWidth()
                            .background(Color.White)
                            .align(Alignment.BottomCenter)
                            .navigationBarsPadding()
                            .onSizeChanged { panelHeightPx.intValue = it.height }
                    ) {
                        Spacer(modifier = Modifier.height(4.dp))
                        val subscriptionApplied = screenState.subscriptionApplied
                        // The subscription button shows when a subscription is already applied or
                        // one is available; applied takes precedence for the label.
                        val showSubscription = subscriptionApplied || screenState.subscriptionAvailable

                        if (screenState.additionalInfo.isNotEmpty()) {
                            Text(
                                text = screenState.additionalInfo,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 24.dp,
                                        top = 12.dp,
                                        end = 24.dp,
                                        bottom = if (showSubscription) 0.dp else 16.dp
                                    ),
                                color = theme.TextSecondary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center,
                                lineHeight = 19.sp
                            )
                        }

                        if (showSubscription) {
                            // Keyed on strings and the applied flag, so the label is looked up
                            // again only when the provider or the subscription status changes.
                            val buttonText = remember(strings, subscriptionApplied) {
                                strings.getString(
                                    if (subscriptionApplied) "vehicle.pricing.subscription.applied"
                                    else "vehicle.pricing.subscription.available"
                                )
                            }
                            StyledButton(
                                onClick = { pricingPackages.onSubscriptionClick(screenState) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = BottomBarPadding),
                                text = buttonText
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * Selected items use the theme background color and unselected ones use Palette.Blue; reading the
 * composition local means this can be called only from composable code.
 */
@Composable
fun pricingColor(selected: Boolean): Color {
    return if (selected) LocalThemeColors.current.background else Palette.Blue
}
