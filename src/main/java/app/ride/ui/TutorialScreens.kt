/*
 * Builds the tutorial screen in Compose. TutorialScreen collects two state flows from
 * TutorialViewModel and passes their fields, plus the view model's handlers, to TutorialContent,
 * which draws TutorialScreenLambda on a white surface. TutorialStep picks, on each recomposition,
 * either a centred icon-and-title message or a step pager, with an optional two-tab row above the
 * pager. ProgressPager lays a horizontal pager and a page indicator over the same 16:9 area,
 * reports page changes up through a callback and scrolls to whatever initial page it is given.
 * Values flow down as parameters and user actions flow up as lambdas.
 */
package app.ride.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.systemui.DefaultNavigationBar as DefaultPressButton
import app.camera.compose.SystemBarColor as SetSystemBarsColor
import theme.Palette
import theme.AppTheme
import app.tutorial.TutorialViewModel

@Composable
fun TutorialScreen(
    viewModel: TutorialViewModel = hiltViewModel(),
) {
    // Both flows are collected with collectAsStateWithLifecycle, which stops collecting while the
    // lifecycle is below STARTED, so the screen keeps the last values it received until collection
    // resumes.
    val state by viewModel.tabs.state.collectAsStateWithLifecycle()

    val stateOther by viewModel.stateOther().collectAsStateWithLifecycle()

    // The content composable receives only plain values and bound function references, so it can
    // be driven without a view model.
    TutorialContent(
        tabs = state,
        imagePermissiongranted = !stateOther.isLoading,
        selectedTabIndex = stateOther.selectedTabIndex,
        tutorialSteps = stateOther.tutorialSteps,
        currentTutorialStepIndex = stateOther.currentTutorialStepIndex,
        onTabSelect = viewModel::onTabSelected,
        onBottomButtonClick = viewModel::onBottomButtonClick,
        onCurrentTutorialStepIndex = viewModel::onCurrentTutorialStepIndex,
        onBackButtonClick = viewModel::onBackButtonClick,
        showNextButton = stateOther.showNextButton,
        hasStartTutorial = stateOther.hasStartTutorial,
        hasEndTutorial = stateOther.hasEndTutorial,
        showNotAvailable = stateOther.showNotAvailable,
    )

    // SystemBarColor and DefaultNavigationBar are imported under the aliases SetSystemBarsColor
    // and DefaultPressButton, and these calls go to those functions.
    SetSystemBarsColor(Color.Transparent, true)

    DefaultPressButton()
}

@Composable
fun TutorialContent(
    tabs: TabSelectLambda,
    imagePermissiongranted: Boolean,
    tutorialSteps: TutorialStepsLambda,
    selectedTabIndex: Int,
    currentTutorialStepIndex: Int,
    onTabSelect: (Int) -> Unit,
    onBottomButtonClick: () -> Unit,
    onCurrentTutorialStepIndex: (Int) -> Unit,
    onBackButtonClick: () -> Unit,
    showNextButton: Boolean,
    hasStartTutorial: Boolean,
    hasEndTutorial: Boolean,
    showNotAvailable: Boolean,
) {
    // Every parameter is passed through unchanged. Only imagePermissiongranted is renamed, to
    // imagePermissionGranted.
    Surface(Modifier.fillMaxSize(), color = Color.White) {
        TutorialScreenLambda(
            tabs = tabs,
            onBackButtonClick = onBackButtonClick,
            imagePermissionGranted = imagePermissiongranted,
            onBottomButtonClick = onBottomButtonClick,
            showNextButton = showNextButton,
            showNotAvailable = showNotAvailable,
            hasStartTutorial = hasStartTutorial,
            tutorialSteps = tutorialSteps,
            currentTutorialStepIndex = currentTutorialStepIndex,
            onCurrentTutorialStepIndex = onCurrentTutorialStepIndex,
            selectedTabIndex = selectedTabIndex,
            onTabSelect = onTabSelect,
            hasEndTutorial = hasEndTutorial
        )
    }
}

@Composable
fun ColumnScope.IconWithTitle(title: String) {
    // weight(1f) makes this column take the height its siblings in the parent ColumnScope leave
    // free. The two equal spacers then split the column's spare space, so with 300dp spare, 150dp
    // goes above the icon and title and 150dp below.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(1f))

        // A null contentDescription marks the icon as decorative, so the title text carries the
        // meaning for accessibility.
        Image(
            painter = painterResource(id = R.drawable.app_icon),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )

        Text(
            title,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = Palette.Teal,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )

        Spacer(Modifier.weight(1f))
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProgressPager(
    tutorialSteps: TutorialStepsLambda,
    onTabSelect: (Int) -> Unit,
    initialPage: Int,
) {
    // pageCount is a lambda that reads tutorialSteps.size, so the pager picks up a changed count
    // without creating new state.
    val tutorialStepsPagerState = rememberPagerState(
        pageCount = tutorialSteps::size
    )

    // Vertical scrolling lets the padded 16:9 page move into view on screens too short to show it
    // whole.
    Box(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Shared by each page and by the indicator overlay so both line up
        val pageModifier = Modifier
            .padding(top = 40.dp)
            .fillMaxWidth()
            .aspectRatio(16f / 9f)

        HorizontalPager(
            state = tutorialStepsPagerState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
        ) {
            // Each page gets its own index as currentTutorialStepIndex, so every page renders its
            // own step rather than the selected one.
            TutorialStepContent(
                tutorialSteps = tutorialSteps, currentTutorialStepIndex = it, modifier = pageModifier
            )
        }
        // This overlay adds 14dp of padding before pageModifier's 40dp. It keeps the page's width
        // and 16:9 height but sits 14dp lower. At 360dp wide the page ends at 40 + 202.5 =
        // 242.5dp, and the bottom-aligned indicator ends at 256.5dp.
        Box(
            Modifier
                .padding(top = 14.dp)
                .then(pageModifier)
        ) {
            PageIndicator(
                state = tutorialStepsPagerState,
                count = tutorialSteps.size,
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp)
                    .align(Alignment.BottomCenter),
                activeColor = AppTheme.colors.primary,
                inactiveColor = Palette.divider,
                indicatorWidth = 7.dp,
                spacing = 8.dp,
            )
        }
    }

    // Keyed on the pager state, so this runs once per pager instance and reports the current page
    // at launch and again each time it changes.
    LaunchedEffect(key1 = tutorialStepsPagerState) {
        // TutorialStep passes onCurrentTutorialStepIndex as onTabSelect, so swiping updates the
        // step index, not the emulator/device tab.
        snapshotFlow { tutorialStepsPagerState.currentPage }.collect { onTabSelect(it) }
    }

    // Keyed on initialPage, so the effect runs again whenever the caller passes a different value.
    // On first composition the pager starts at page 0 and animates to initialPage.
    LaunchedEffect(key1 = initialPage) {
        tutorialStepsPagerState.animateScrollToPage(initialPage)
    }
}

@Composable
fun TabsRow(
    titles: List<String>,
    selectedTabIndex: Int,
    onTabSelect: (Int) -> Unit,
) {
    // TabRow uses selectedTabIndex to place its indicator, so the index must fall within 0 until
    // titles.size.
    TabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier.padding(start = 24.dp, top = 10.dp, end = 24.dp)
    ) {
        titles.forEachIndexed { index, title ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = { onTabSelect(index) },
                text = { Text(title) },
            )
        }
    }
}

@Composable
fun ColumnScope.TutorialStep(
    titleForEmulator: String,
    titleForDevice: String,
    isDeepLinkWithWebView: Boolean,
    isEmulator: Boolean,
    tabs: TutorialStepsLambda,
    currentTutorialStep: String,
    tabIndex: Int,
    onTabSelect: (Int) -> Unit,
    currentTutorialStepIndex: Int,
    onCurrentTutorialStepIndex: (Int) -> Unit,
    showNotAvailable: Boolean,
) {
    // showNotAvailable takes precedence. Here the currentTutorialStep text is shown as the
    // message, and neither the tabs nor the pager are drawn.
    if (showNotAvailable) {
        IconWithTitle(currentTutorialStep)
    } else {
        // The tab row appears only when both flags are true. Its titles are ordered emulator
        // first, so index 0 is the emulator tab.
        if (isDeepLinkWithWebView && isEmulator) {
            TabsRow(
                titles = listOf(titleForEmulator, titleForDevice),
                selectedTabIndex = tabIndex,
                onTabSelect = { onTabSelect(it) },
            )
            HorizontalDivider(color = Palette.divider)
        }
        if (tabIndex == 0) {
            ProgressPager(
                tutorialSteps = tabs,
                onTabSelect = onCurrentTutorialStepIndex,
                initialPage = currentTutorialStepIndex,
            )
        } else {
            ProgressPager(
                tutorialSteps = tabs,
                onTabSelect = onCurrentTutorialStepIndex,
                initialPage = currentTutorialStepIndex,
            )
        }
    }
}

/**
 * Merges descendant semantics into one node and reports scale as progress on the range 0 to 1.
 * Accessibility services therefore read a scale of 0.25 as a quarter of the way through.
 */
fun Modifier.semanticsScale(scale: Float): Modifier =
    semantics(mergeDescendants = true) {
        progressBarRangeInfo = ProgressBarRangeInfo(scale, 0f..1f)
    }
