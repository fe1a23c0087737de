/*
 * Renders the subscription screen as a full-size surface with a top action row above a scrollable
 * column, whose body is picked by a `when` over the loading state and the response contents, and a
 * scroll shadow laid over it. All data arrives through parameters. User actions leave through the
 * callbacks, through `onAreaSelectorClick` with the event sink, coroutine scope, navigation
 * controller and `scope`, and through `onPurchaseClick`. The only state kept here is the scroll
 * state and a saveable flag. Together with `ReadyFlagCollector`, that flag makes `scope.e()` run
 * at most once while areas exist and none is selected.
 */
package unnamed

import D0.i2_2
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appbar.TopBarActions
import areas.onAreaSelectorClick
import components.PlaceholderContent
import components.PurchaseSuccessCard
import components.SectionTitle
import kotlinx.coroutines.CoroutineScope
import localization.get
import purchase.onPurchaseClick
import tormevan.rider.data.subscription.Subscription
import tormevan.rider.data.subscription.SubscriptionsResponse
import screens.PlaceholderTitle
import screens.SubscriptionAreaField
import screens.SubscriptionAreaSelector
import app.ui2.SubscriptionScreen
import strings.StringProvider
import app.tormevan.theme.Palette
import app.ui.compose2.ComposeActionRow
import ui.EventSink
import widgets.ScrollShadow

/**
 * Stateless apart from the scroll position and the once-flag, so the caller must pass fresh values
 * on every recomposition for the screen to change.
 */
@Composable
fun SubscriptionScreenContent(
    stringResources: StringProvider,
    onBack: () -> Unit,
    response: SubscriptionsResponse?,
    onAction: () -> Unit,
    isLoading: Boolean,
    onSelect: () -> Unit,
    onDismiss: () -> Unit,
    onAreaSelected: (Subscription) -> Unit,
    areaCode: Int?,
    showAreaPicker: Boolean,
    hasSubscription: Boolean,
    subscription: Subscription?,
    onSubscriptionClick: (Subscription) -> Unit,
    eventSink: EventSink,
    coroutineScope: CoroutineScope,
    eventSender: NavHostController,
    scope: i2_2,
    onClick: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.f) {
        Column {
            // Top bar
            ComposeActionRow(
                title = stringResources.get("subscription.title"),
                onBack = onBack,
                actions = { TopBarActions(response, onAction) }
            )

            Box {
                // One scroll state is shared by the column's `verticalScroll` and by
                // `ScrollShadow`, so the shadow follows the real scroll position.
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The first matching branch wins. Because the null check comes first,
                    // `response` is smart-cast to non-null in every later branch; for example,
                    // `isLoading` true with a loaded response still shows the placeholder.
                    when {
                        isLoading || response == null -> {
                            PlaceholderContent()
                            Spacer(Modifier.navigationBarsPadding())
                        }

                        // An active subscription flow takes priority even when both lists are
                        // empty.
                        response.isActiveSubscriptionFlow -> {
                            SubscriptionScreen(stringResources, response, onSelect, onDismiss, onAreaSelected)
                        }

                        // The empty-title placeholder appears only when both subscriptions and
                        // areas are empty; if either has items, control falls to the `else`
                        // branch.
                        response.subscriptions.isEmpty() && response.areas.isEmpty() -> {
                            PlaceholderTitle(stringResources)
                        }

                        else -> {
                            SectionTitle(stringResources.get("subscription.subtitle"))
                            // Recomputed only when the `areas` key changes, and reused by the
                            // prompt check and the once-flag below.
                            val hasAreas = remember(response.areas) { response.areas.isNotEmpty() }
                            if (hasAreas) {
                                // Title of the selected area, empty when the id is not in the list
                                val areaTitle = remember(response.areas, areaCode, stringResources) {
                                    // A null `areaCode` yields a null title rather than an empty
                                    // one; for example, code 7 with no area of id 7 yields an
                                    // empty string.
                                    areaCode?.let { code ->
                                        response.areas.firstOrNull { area -> area.id == code }?.title
                                            .orEmpty()
                                    }
                                }
                                // The last argument is true when there is exactly one area or the
                                // picker is requested; two areas with `showAreaPicker` false give
                                // false.
                                SubscriptionAreaSelector(
                                    stringResources,
                                    areaTitle,
                                    { onAreaSelectorClick(eventSink, coroutineScope, eventSender, scope) },
                                    response.areas.size == 1 || showAreaPicker
                                )
                            }
                            // With an existing subscription, the placeholder replaces the list and
                            // the purchase card.
                            if (hasSubscription) {
                                PlaceholderContent()
                                Spacer(Modifier.navigationBarsPadding())
                            } else {
                                // When areas exist but none is chosen, the prompt is centred
                                // between two weighted spacers that split the leftover height
                                // equally.
                                if (hasAreas && areaCode == null) {
                                    Spacer(Modifier.weight(1f))
                                    Text(
                                        text = stringResources.get("subscription.area.not.selected"),
                                        color = Palette.textSecondary,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.h,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 24.sp
                                    )
                                    Spacer(Modifier.weight(1f))
                                } else {
                                    // Also reached when there are no areas at all, so the list is
                                    // shown without any area filter prompt.
                                    SubscriptionAreaField(
                                        stringResources,
                                        response.subscriptions,
                                        subscription,
                                        onSubscriptionClick
                                    )
                                }
                                // The purchase card is shown only for a chosen subscription;
                                // otherwise a fixed gap plus navigation-bar padding keeps the
                                // bottom clear.
                                subscription?.let {
                                    PurchaseSuccessCard(
                                        stringResources,
                                        subscription.validDays,
                                        { onPurchaseClick(eventSink, onClick) },
                                        showAreaPicker,
                                        subscription.priceText
                                    )
                                } ?: run {
                                    Spacer(Modifier.height(10.dp))
                                    Spacer(Modifier.navigationBarsPadding())
                                }
                            }
                            // Starts false and is kept across recreation, so `scope.e()` is not
                            // repeated after a configuration change.
                            val readyToSendOnce = rememberSaveable(init = MutableFlagFactory)
                            // Restarts whenever `areaCode` changes. Once the flag is true,
                            // switching back to a null `areaCode` does not call `scope.e()` again.
                            LaunchedEffect(areaCode) {
                                ReadyFlagCollector(
                                    isEnabled = hasAreas,
                                    areaCode = areaCode,
                                    coroutineScopeHolder = scope,
                                    flagState = readyToSendOnce
                                ).collect()
                            }
                        }
                    }
                }

                // Drawn after the column inside the `Box`, so the shadow sits on top of the
                // scrolled content.
                ScrollShadow(scrollState.c())
            }
        }
    }
}
