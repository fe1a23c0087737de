/*
 * Renders one of three unrelated composable bodies, chosen by kind, which each secondary
 * constructor fixes: 0 for the loyalty-level carousel, 1 for a station card and 2 for a scrolling
 * day list. The untyped fields are cast back inside the matching branch, so each field's meaning
 * depends on kind, and a mismatch fails with ClassCastException. owner must be a
 * BoxWithConstraintsScope for kinds 0 and 2 and is unused for kind 1. No branch reads composer or
 * changed.
 */
package unnamed

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.booking.DayGridBuilder
import app.booking.ScrollToSelectedSuspend
import app.calendar.ui.CalendarComposables
import components.ScanCount
import app.dispatch.ViewModelActionAdapter
import localization.StringProvider
import app.rent.ClickActionLambda
import tormevan.rider.data.loyalty.ActiveLevel
import tormevan.rider.data.loyalty.LoyaltyLevel
import tormevan.rider.data.vehicle.Station
import app.tormevan.subscriptions.TaxiCommentContent
import theme.ItemClickAction
import widgets.TitledCard

/**
 * Being private, it is reached only through the three constructors below, each pairing a kind with
 * its own field order.
 */
class LoyaltyContentLambda private constructor(
    private val kind: Int,
    private val payload: Any?,
    private val items: List<*>,
    private val secondary: Any?,
    private val stringProvider: Any?,
    private val onAction: Any?,
    private val tertiary: Any?
) : (Any?, Composer, Int) -> Unit {

    /**
     * Kind 2: onItemClick is stored in secondary, and payload serves both as a DayGridBuilder
     * argument and as a LaunchedEffect key.
     */
    constructor(
        payload: Function<*>,
        items: List<*>,
        onItemClick: ItemClickAction,
        stringProvider: Function<*>,
        onAction: Function<*>,
        tertiary: Function<*>
    ) : this(2, payload, items, onItemClick, stringProvider, onAction, tertiary)

    /**
     * Kind 0: listState goes into payload and activeLevel into secondary. The nullable Int
     * onAction is forwarded to the badges as their changedFlags.
     */
    constructor(
        items: List<*>,
        listState: LazyListState,
        activeLevel: ActiveLevel?,
        stringProvider: StringProvider,
        onAction: Int?,
        onSelect: ViewModelActionAdapter
    ) : this(0, listState, items, activeLevel, stringProvider, onAction, onSelect)

    /**
     * Kind 1: onClick is stored in secondary and is handed to both the card and its comment
     * content.
     */
    constructor(
        station: Station,
        stringProvider: StringProvider,
        onClick: () -> Unit,
        onAction: ClickActionLambda,
        items: List<*>,
        tertiary: Function1<*, *>
    ) : this(1, station, items, onClick, stringProvider, onAction, tertiary)

    override fun invoke(owner: Any?, composer: Composer, changed: Int) {
        // Any kind other than 0 or 1 falls through to invoke2.
        when (kind) {
            0 -> invoke0(owner, composer, changed)
            1 -> invoke1(owner, composer, changed)
            else -> invoke2(owner, composer, changed)
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun invoke0(owner: Any?, composer: Composer, changed: Int) {
        val scope = owner as BoxWithConstraintsScope
        val levels = items as List<LoyaltyLevel>

        // With more than one level the cards are narrower so that the next one peeks in.
        val itemWidth = remember(scope.maxWidth, levels) {
            // For a 400.dp box this is 313.dp with several levels and 352.dp with one. It is
            // recomputed only when maxWidth or levels change.
            scope.maxWidth - (if (levels.size > 1) 87 else 48).dp
        }

        val listState = payload as LazyListState
        // Remembered per listState, so the provider is rebuilt only when the list state changes.
        val snapLayoutInfoProvider = remember(listState) { SnapLayoutInfoProvider(listState) }
        val density = LocalDensity.current
        val decayAnimationSpec = rememberSplineBasedDecay<Float>()
        // Density is a key because spline decay depends on it. Slow flings use the linear tween
        // and fast ones the decay, and the spring (damping 0.75, stiffness 400) performs the final
        // snap.
        val flingBehavior = remember(snapLayoutInfoProvider, decayAnimationSpec, density) {
            SnapFlingBehavior(
                snapLayoutInfoProvider,
                tween(easing = LinearEasing),
                decayAnimationSpec,
                spring(dampingRatio = 0.75f, stiffness = 400f)
            )
        }

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 35.dp)
                .animateContentSize(),
            state = listState,
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            flingBehavior = flingBehavior,
            content = LevelBadgeLambda(
                levels,
                secondary as ActiveLevel?,
                itemWidth.value,
                stringProvider as StringProvider,
                onAction as Int?,
                tertiary as ViewModelActionAdapter
            )
        )
    }

    @Composable
    private fun invoke1(owner: Any?, composer: Composer, changed: Int) {
        val station = payload as Station
        val config = stringProvider as StringProvider
        val onClick = secondary as () -> Unit

        // Rebuilt only when station or config changes. For example, 3 available of 10 total gives
        // "3/10 " followed by the localized label.
        val slotsText = remember(station, config) {
            "${station.availableSlots}/${station.totalSlots} ${config.getString("station.info.available.slots")}"
        }

        TitledCard(
            onClick = onClick,
            title = station.name,
            subtitle = slotsText,
            content = TaxiCommentContent(
                onAction as ClickActionLambda,
                items,
                config,
                tertiary as Function1<*, *>,
                onClick
            )
        )
    }

    @Composable
    private fun invoke2(owner: Any?, composer: Composer, changed: Int) {
        val scope = owner as BoxWithConstraintsScope
        val listState = rememberLazyListState()
        val density = LocalDensity.current
        // Viewport height in whole pixels, also used as an effect key, so the scroll reruns when
        // the box height changes.
        val viewportPx = with(density) { scope.maxHeight.roundToPx() }

        // Starts at 0 on first composition and survives recomposition. The same state object is
        // shared with DayGridBuilder and with the scroll effect.
        val currentSelectedIndex = remember { mutableStateOf(0) }

        LazyColumn(
            state = listState,
            content = DayGridBuilder(
                items,
                currentSelectedIndex,
                secondary as ItemClickAction,
                stringProvider as Function<*>,
                onAction as Function<*>,
                payload as Function<*>,
                tertiary as Function<*>
            )
        )

        // Converted to pixels like viewportPx, so both reach ScrollToSelectedSuspend in the same
        // unit.
        val cellSizePx = with(density) { CalendarComposables.cellSize.roundToPx() }
        val scrollKey = payload as Function<*>

        // Whenever the viewport height, the selected index or payload changes, the running
        // coroutine is cancelled and a new one starts. Reading currentSelectedIndex.value here
        // also subscribes this body to selection changes.
        LaunchedEffect(
            viewportPx,
            currentSelectedIndex.value,
            scrollKey,
            block = ScrollToSelectedSuspend(
                listState,
                viewportPx,
                scrollKey,
                cellSizePx,
                currentSelectedIndex
            )
        )

        // listState.layoutInfo is read during composition, so this body recomposes whenever the
        // visible layout changes.
        ScanCount(listState.layoutInfo)
    }
}
