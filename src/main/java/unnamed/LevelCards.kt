/*
 * Shows the loyalty levels as a horizontal carousel that snaps to one card at a time.
 * LevelListContent sizes the cards and sets up the snapping fling. It gives each card the active
 * level only when the ids match, and it marks the card whose id equals selectedLevelId as joining.
 * LevelCard shows a level's terms, then either the rider's progress or a join button. A tap
 * reports the level id through onLevelClick. findLevelIndex works on the same LazyListState to
 * bring the active level into view.
 */
package unnamed

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functional.StringProvider
import theme.PrimaryTextColor
import theme.RowDividerColor
import theme.SecondaryTextColor
import tormevan.rider.data.loyalty.ActiveLevel
import tormevan.rider.data.loyalty.LoyaltyLevel

/** The text style the loyalty screen gives its empty state (material3 Typography under its shortened name). */
internal val Typography.e: TextStyle get() = headlineMedium

/** Scrolls the level carousel [listState] to the active level (see FindLevelIndexContinuation). */
suspend fun findLevelIndex(activeLevel: ActiveLevel?, levels: List<LoyaltyLevel>, listState: LazyListState, spacingPx: Int) =
    FindLevelIndexContinuation(activeLevel, levels, listState, spacingPx).run()

/**
 * The carousel of loyalty levels: one card per level, snapping to a card; with several levels
 * the cards are narrower so that the next one peeks in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BoxWithConstraintsScope.LevelListContent(
    levels: List<LoyaltyLevel>,
    listState: LazyListState,
    activeLevel: ActiveLevel?,
    state: StringProvider,
    selectedLevelId: Int?,
    onLevelClick: (Int) -> Unit,
) {
    // With one level the card spans the row inside the 24 dp paddings. For example, 360 dp gives
    // 312 dp. With several levels it loses 87 dp, giving 273 dp, so after 24 dp of padding, the
    // card and 16 dp of spacing, 47 dp of the next card shows.
    val itemWidth = remember(maxWidth, levels) { maxWidth - (if (levels.size > 1) 87 else 48).dp }
    // Snap positions come from the list state's layout, so the provider is rebuilt only for a new
    // list state.
    val snapLayoutInfoProvider = remember(listState) { SnapLayoutInfoProvider(listState) }
    val decay = rememberSplineBasedDecay<Float>()
    val density = LocalDensity.current
    // The decay carries a fling's momentum. The spring, with damping 0.75 and stiffness 400,
    // settles the row onto the snapped card.
    val flingBehavior = remember(snapLayoutInfoProvider, decay, density) {
        SnapFlingBehavior(snapLayoutInfoProvider, decay, spring(dampingRatio = 0.75f, stiffness = 400f))
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(top = 35.dp).animateContentSize(),
        state = listState,
        contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        flingBehavior = flingBehavior,
    ) {
        // Keys are positions, not level ids.
        itemsIndexed(levels, key = { index, _ -> index }) { _, level ->
            LevelCard(level, activeLevel?.takeIf { it.levelId == level.id }, state, selectedLevelId == level.id,
                Modifier.width(itemWidth)) { onLevelClick(level.id) }
        }
    }
}

/** A level: its terms, the rider's progress when it is the active level, and the button that joins it. */
@Composable
private fun LevelCard(level: LoyaltyLevel, active: ActiveLevel?, strings: StringProvider, joining: Boolean, modifier: Modifier, onJoin: () -> Unit) {
    // The active level's card gets a 2 dp border, and the others get 1 dp.
    Card(modifier, shape = RoundedCornerShape(16.dp), border = BorderStroke(if (active != null) 2.dp else 1.dp, RowDividerColor), elevation = 0.dp) {
        Column(Modifier.padding(vertical = 16.dp)) {
            Text(level.title, Modifier.padding(horizontal = 20.dp), color = PrimaryTextColor, fontSize = 18.sp, fontWeight = FontWeight.Bold,
                maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(level.description, Modifier.padding(start = 20.dp, end = 20.dp, bottom = 8.dp), color = SecondaryTextColor, fontSize = 14.sp,
                maxLines = 2, overflow = TextOverflow.Ellipsis)
            LevelInfoRow(strings.get("loyalty.goal"), level.goal)
            LevelInfoRow(strings.get("loyalty.duration"), level.duration)
            // The reward row closes the terms, so it draws no divider and may wrap to two lines.
            LevelInfoRow(strings.get("loyalty.reward"), level.reward, showDivider = false, maxLines = 2)
            // The active card shows progress instead of a join button. A null progress draws an
            // empty bar.
            if (active != null) {
                LinearProgressIndicator(active.progress ?: 0f, Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp))
                // The progress text shows only when the server sent one.
                active.progressInfo?.let { Text(it, Modifier.padding(horizontal = 20.dp), color = SecondaryTextColor, fontSize = 14.sp) }
            } else {
                // The button is disabled for a disabled level and while that level is joining.
                // During joining a spinner replaces its label.
                Button(onClick = onJoin, enabled = !level.disabled && !joining, modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
                    if (joining) CircularProgressIndicator(Modifier.size(16.dp)) else Text(strings.get("loyalty.join"))
                }
            }
        }
    }
}

/** A row of a level's card: [title] at the start, [subtitle] at the end. */
@Composable
fun BoxWithConstraintsScope.LevelInfoRowContent(title: String, subtitle: String, maxLines: Int) {
    // The title gets half the row's width on one line. The subtitle takes the rest, up to
    // maxLines.
    val titleWidth = maxWidth / 2
    Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(title, Modifier.width(titleWidth), color = SecondaryTextColor, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(subtitle, color = PrimaryTextColor, fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
    }
}
