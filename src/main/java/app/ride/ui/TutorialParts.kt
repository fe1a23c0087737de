/*
 * Builds the tutorial screen from state its callers hold: tabs, per-tab step lists and the chosen
 * tab and step indexes come in, and every change goes back out through callbacks, with no state
 * kept here. TutorialScreenLambda picks the step list of the selected tab and hands it, with the
 * callbacks, to TutorialStep. TutorialStepContent draws one step as a video or a picture with a
 * caption, and PageIndicator draws dots from a PagerState. The step lists are untyped, so each
 * level casts and falls back to an empty list, or draws nothing, when an entry is not of the
 * expected type.
 */
package app.ride.ui

import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.navigation3.CompositionLocals
import coil.compose.AsyncImage
import components.AppTopBar
import tormevan.rider.data.tutorial.TutorialStep as Step

/** The titles of the tutorial's two tabs: starting a ride, ending it. */
typealias TabSelectLambda = List<String>

/** The steps of the tab shown. */
typealias TutorialStepsLambda = List<*>

/**
 * The tutorial's page (tutorialRoute): the top bar with back, a spinner while the steps load, then
 * the tabs (when there are start and end steps), the pager of the tab's steps, and the bottom
 * button (next step, or close after the last).
 */
@Composable
fun TutorialScreenLambda(
    tabs: TabSelectLambda,
    onBackButtonClick: () -> Unit,
    imagePermissionGranted: Boolean,
    onBottomButtonClick: () -> Unit,
    showNextButton: Boolean,
    showNotAvailable: Boolean,
    hasStartTutorial: Boolean,
    tutorialSteps: TutorialStepsLambda,
    currentTutorialStepIndex: Int,
    onCurrentTutorialStepIndex: (Int) -> Unit,
    selectedTabIndex: Int,
    onTabSelect: (Int) -> Unit,
    hasEndTutorial: Boolean,
) {
    // The string provider comes from the composition; every visible text here, the top bar title
    // and the button label included, is looked up through it by key.
    val strings = CompositionLocals.LocalStringProvider.current
    // The status and navigation bar insets keep the top bar and the bottom button clear of the
    // system bars.
    Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
        AppTopBar(title = strings.get("tutorial.title"), onBackClick = onBackButtonClick)
        // While imagePermissionGranted is false the spinner takes the space of the steps and no
        // bottom button is drawn, so onBottomButtonClick cannot be reached in that state.
        if (!imagePermissionGranted) {
            Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // The weight gives the steps all the height left between the top bar and the bottom
            // button.
            Column(Modifier.weight(1f)) {
                // Tab titles are taken by position 0 and 1, falling back to an empty title when
                // the list is shorter; tutorialSteps holds one list per tab, and the entry at
                // selectedTabIndex is cast to a List, so a missing index or a non-list entry
                // yields an empty list.
                TutorialStep(
                    titleForEmulator = tabs.getOrElse(0) { "" },
                    titleForDevice = tabs.getOrElse(1) { "" },
                    isDeepLinkWithWebView = hasStartTutorial,
                    isEmulator = hasEndTutorial,
                    tabs = (tutorialSteps.getOrNull(selectedTabIndex) as? List<*>).orEmpty(),
                    currentTutorialStep = strings.get("tutorial.placeholder.text"),
                    tabIndex = selectedTabIndex,
                    onTabSelect = onTabSelect,
                    currentTutorialStepIndex = currentTutorialStepIndex,
                    onCurrentTutorialStepIndex = onCurrentTutorialStepIndex,
                    showNotAvailable = showNotAvailable,
                )
            }
            // Only the label depends on showNextButton; the click always goes to
            // onBottomButtonClick, and the caller decides whether it advances or closes.
            StyledButton(
                onClick = onBottomButtonClick,
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                text = strings.get(if (showNextButton) "tutorial.next" else "tutorial.close"),
            )
        }
    }
}

/** Step [currentTutorialStepIndex] of [tutorialSteps]: its picture, with its title and subtitle over the bottom. */
@Composable
fun TutorialStepContent(tutorialSteps: TutorialStepsLambda, currentTutorialStepIndex: Int, modifier: Modifier = Modifier) {
    // An index out of range, or an entry that is not a Step, returns early and leaves this
    // composable empty.
    val step = tutorialSteps.getOrNull(currentTutorialStepIndex) as? Step ?: return
    Box(modifier.padding(horizontal = 24.dp)) {
        // The type is uppercased before comparing, so "video", "Video" and "VIDEO" all match; a
        // null type falls to the picture branch.
        if (step.type?.uppercase() == "VIDEO") {
            // A video step plays in a video player (a tap starts it); other steps show their picture.
            val context = LocalContext.current
            // Remembered by url, so the same VideoView survives recompositions and a new one is
            // built only when the url changes; seekTo(1) moves to the first millisecond, and a
            // null url is parsed from an empty string.
            val video = remember(step.url) { VideoView(context).apply { setVideoURI(Uri.parse(step.url ?: "")); seekTo(1) } }
            AndroidView({ video }, Modifier.fillMaxSize().clickable { video.start() })
            // Keyed on the same view, so when the url changes or the step leaves the composition,
            // the old view's playback is stopped.
            DisposableEffect(video) { onDispose { video.stopPlayback() } }
        } else {
            // Crop fills the whole box and cuts off what overflows, so pictures of any aspect
            // ratio share one frame.
            AsyncImage(model = step.url, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        // Placed after the media inside the Box, so the caption is drawn on top, pinned to the
        // bottom-left on a translucent black band that keeps the white text readable.
        Column(
            Modifier.align(Alignment.BottomStart).fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.45f)).padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // A missing title still takes an empty line, while the subtitle line appears only when
            // the step has one.
            Text(step.title ?: "", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            step.subtitle?.let { Text(it, color = Color.White, fontSize = 14.sp) }
        }
    }
}

/** One dot per page, the current page's in [activeColor]. */
@Composable
fun PageIndicator(
    state: PagerState,
    count: Int,
    modifier: Modifier = Modifier,
    activeColor: Color,
    inactiveColor: Color,
    indicatorWidth: Dp,
    spacing: Dp,
) {
    // count is passed apart from the state, so it has to match the pager's page count for the dots
    // to line up.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(spacing)) {
        // Pages are zero-based: with count 4 and currentPage 2, the dots are inactive, inactive,
        // active, inactive.
        repeat(count) { page ->
            Box(
                Modifier.size(indicatorWidth)
                    .background(if (page == state.currentPage) activeColor else inactiveColor, CircleShape),
            )
        }
    }
}
