/*
 * Renders the loyalty screen. The screen composable reads strings and the result from the view
 * model, hands them to the container, and lays a one-shot Lottie animation over it that replays
 * whenever the view model emits an animation event. The container shows content only for a
 * successful result. The content then shows either a vertically centred placeholder when there are
 * no levels, or the level list followed by an optional how-it-works section. The level list shares
 * one lazy list state between its rendered content and an effect that runs when the active level
 * changes.
 */
package unnamed

import F1.z_2
import F1.f
import F1.h
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import app.lambda.s_2
import app.camera.compose.D2
import app.functional.StringProvider
import app.loyalty.LoyaltyResult
import app.loyalty.LoyaltySuccess
import app.loyalty.LoyaltyViewModel
import tormevan.rider.data.loyalty.ActiveLevel
import tormevan.rider.data.loyalty.LoyaltyLevel
import theme.PrimaryTextColor
import theme.RowDividerColor
import theme.SecondaryTextColor
import theme.SectionDividerColor
import theme.TitleColor
import ui.ScreenEffects
import ui.SetSystemBarsColor
import ui.localized

const val defaultIndex = 0

@Composable
internal fun LoyaltyScreen(viewModel: LoyaltyViewModel = hiltViewModel()) {
    // Both flows are collected as Compose state, so a new string set or a new result recomposes
    // this screen.
    val state by viewModel.stringsRepository.observeStrings().collectAsState()
    val result by viewModel.state.collectAsState()
    // Back presses and level taps go straight to view model methods, and the container keeps no
    // state of its own.
    LoyaltyContainer(
        state = state,
        onBackButtonPressed = viewModel::onBackButtonPressed,
        result = result,
        onLevelClick = viewModel::onLevelClick
    )
    // The composition loads asynchronously and is null until it is ready; the key block below
    // plays it only after an event has arrived.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131951616))
    // Zero means no animation event has arrived yet; the collector writes
    // SystemClock.elapsedRealtime(), which is larger than zero, so each event changes the key.
    val animationTimestamp = remember { mutableLongStateOf(0L) }
    // A new timestamp restarts the animation
    key(animationTimestamp.longValue) {
        // The check at zero keeps the animation from playing when the screen first opens.
        if (animationTimestamp.longValue > 0L) {
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxSize(),
                clipToCompositionBounds = false
            )
        }
    }
    // The effect is keyed on the events flow object, so the collector restarts only if a different
    // flow is supplied, and it is cancelled when this composable leaves composition.
    LaunchedEffect(viewModel.animationEvents) {
        LoyaltyStateCollector(viewModel, animationTimestamp)
    }
    SetSystemBarsColor(s_2.k, true)
    ScreenEffects()
}

/**
 * Puts the result in a full-size surface; any LoyaltyResult other than LoyaltySuccess leaves the
 * surface blank.
 */
@Composable
fun LoyaltyContainer(
    state: StringProvider,
    onBackButtonPressed: () -> Unit,
    result: LoyaltyResult,
    onLevelClick: (Int) -> Unit
) {
    Surface(
        modifier = D2.f(Modifier.fillMaxSize()),
        color = s_2.f
    ) {
        when (result) {
            is LoyaltySuccess -> {
                LoyaltyContent(
                    state = state,
                    result = result,
                    onLevelClick = onLevelClick
                )
            }
            else -> {}
        }
    }
}

/**
 * Chooses between the placeholder and the list from result.levels alone; the selected id and the
 * active level are only passed through to the list.
 */
@Composable
fun LoyaltyContent(
    state: StringProvider,
    result: LoyaltySuccess,
    onLevelClick: (Int) -> Unit
) {
    Column {
        // An empty list shows only the placeholder, and the info section is skipped even when
        // result.info is set.
        if (result.levels.isEmpty()) {
            EmptyState(localized(state, "loyalty.placeholder.title"))
        } else {
            LevelList(
                state = state,
                levels = result.levels,
                onLevelClick = onLevelClick,
                selectedLevelId = result.selectedLevelId,
                activeLevel = result.activeLevel
            )
            // Fixed 24 dp gap after the list, drawn even when info is null.
            Spacer(Modifier.height(24.dp))
            // The divider, heading and body appear together and only for non-null info; the
            // heading is clipped to one line, while the body may wrap.
            result.info?.let { info ->
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 8.dp, end = 24.dp),
                    color = SectionDividerColor
                )
                Text(
                    text = localized(state, "loyalty.how.it.works"),
                    modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    color = TitleColor,
                    fontSize = 16.sp,
                    fontWeight = z_2.h,
                    lineHeight = 22.sp,
                    maxLines = 1
                )
                Text(
                    text = info,
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 24.dp, top = 14.dp, end = 24.dp, bottom = 24.dp),
                    color = SecondaryTextColor,
                    fontSize = 14.sp,
                    fontWeight = z_2.f,
                    lineHeight = 19.sp
                )
            }
        }
    }
}

/**
 * Declared on ColumnScope so it can use weight. The two equal-weight spacers split the leftover
 * height, which centres the image and title vertically; for example, 400 px left over gives each
 * spacer 200 px.
 */
@Composable
fun ColumnScope.EmptyState(title: String) {
    Spacer(Modifier.weight(1.0f))
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative image, so it has no content description for accessibility services.
        Image(
            painter = painterResource(2131231233),
            contentDescription = null,
            alignment = Alignment.Center
        )
        Material3Text(
            text = title,
            color = PrimaryTextColor,
            fontSize = 18.sp,
            fontWeight = z_2.h,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.e
        )
    }
    Spacer(Modifier.weight(1.0f))
}

/**
 * Draws one title and subtitle row, forwarding maxLines to the row content, and adds a divider
 * inset 20 dp on each side unless showDivider is false.
 */
@Composable
fun LevelInfoRow(
    title: String,
    subtitle: String,
    showDivider: Boolean = true,
    maxLines: Int = 1
) {
    BoxWithConstraints {
        LevelInfoRowContent(title, subtitle, maxLines)
    }
    if (showDivider) {
        Divider(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
            color = RowDividerColor
        )
    }
}

/**
 * One remembered LazyListState is shared by the rendered list and the effect below, so both act on
 * the same scroll position.
 */
@Composable
fun LevelList(
    state: StringProvider,
    levels: List<LoyaltyLevel>,
    onLevelClick: (Int) -> Unit,
    selectedLevelId: Int?,
    activeLevel: ActiveLevel?
) {
    val listState = rememberLazyListState()
    BoxWithConstraints {
        LevelListContent(levels, listState, activeLevel, state, selectedLevelId, onLevelClick)
    }
    // Converts 20 dp to whole pixels for the current density, for example 60 px at density 3.0,
    // before passing it to findLevelIndex.
    val spacingPx = with(LocalDensity.current) { 20.dp.roundToPx() }
    // Keyed on activeLevel only, so a new levels list with the same active level does not rerun
    // findLevelIndex.
    LaunchedEffect(activeLevel) {
        findLevelIndex(activeLevel, levels, listState, spacingPx)
    }
}

private val sampleLevels: List<LoyaltyLevel> = listOf(
    LoyaltyLevel(
        1,
        "Very long title for test",
        "Very long description to test 2 rows",
        "50",
        "10",
        "40% off next 5 rides"
    ),
    LoyaltyLevel(
        2,
        "Pro",
        "Description",
        "1",
        "1",
        "1% off next 1 rides"
    )
)
