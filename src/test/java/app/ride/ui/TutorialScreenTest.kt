/*
 * Runs TutorialScreen on a TutorialViewModel fed by the taxi test rig's tutorial API, navigation
 * and saved state, and walks its steps by clicks and swipes. Each click first moves the device
 * clock on so the button's start-up throttle has passed. Each wait polls the semantics tree for
 * text from the server's steps. Closing is read back as a pop command from the rig, and the video
 * step is found as a VideoView among the Android views of every window.
 */
package app.ride.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.PopBackStackUpToCommand
import app.taxi.TaxiTestRig
import app.tutorial.TutorialViewModel
import app.tutorial2.ServiceContext
import app.tutorial2.TutorialApi
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import tormevan.app.ui.screens.tutorial.TutorialArgs

/** The tutorial screen (tutorialRoute) against the stand-in server's steps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TutorialScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val rig = TaxiTestRig()

    @After
    fun tearDown() = rig.close()

    private fun show(flow: String): TutorialViewModel {
        val viewModel = TutorialViewModel(LocalizationManager(rig.api(AppService::class.java)),
            ServiceContext(rig.api(TutorialApi::class.java), rig.session, Dispatchers.IO), rig.requests, rig.savedState(TutorialArgs(flow)))
        // Set before the content so that the navigation commands the view model sends reach the
        // rig, where nextCommand reads them.
        viewModel.eventChannel = rig.navigation
        compose.setContent { TutorialScreen(viewModel) }
        return viewModel
    }

    private fun click(text: String) {
        // buttons take no click in the first 300 ms of the device's clock
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        compose.onNodeWithText(text).performClick()
    }

    private fun await(text: String) = compose.waitUntil(60_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theStartStepsThenTheEndTabAndCloseAfterTheLastStep() {
        val viewModel = show("SHARING")
        await("Scan the code")
        compose.onNodeWithText("how.to.ride").assertExists()
        compose.onNodeWithText("how.to.park").assertExists()

        click("tutorial.next")
        // The step index counts within the current tab: it is 1 here on the second start step, and
        // 1 again below on the park tab after one next.
        compose.waitUntil(60_000) { viewModel.state.value.currentTutorialStepIndex == 1 }
        await("Kick off")
        click("how.to.park")
        await("Park in a zone")
        click("tutorial.next")
        compose.waitUntil(60_000) { viewModel.state.value.currentTutorialStepIndex == 1 }
        click("tutorial.close")

        val pop = rig.nextCommand() as PopBackStackUpToCommand
        assertEquals("tutorialRoute/{argumentPlaceholder}", pop.route)
    }

    @Test
    fun aSwipedStepIsTheOneTheNextButtonLeaves() {
        show("SHARING")
        await("Scan the code")
        // The swipe runs 300 px leftward through the centre of the first step's text.
        compose.onNodeWithText("Scan the code").performTouchInput { swipeLeft(startX = centerX + 150f, endX = centerX - 150f) }
        compose.waitForIdle()
        // the swipe showed the last start step, so next opens the end tab
        click("tutorial.next")
        await("Park in a zone")
    }

    @Test
    fun aRideKindWithoutStepsSaysTheTutorialIsNotAvailable() {
        show("PARCEL")
        await("tutorial.placeholder.text")
        compose.onNodeWithText("tutorial.close").assertExists()
    }

    @Test
    fun aVideoStepIsShownInAVideoPlayer() {
        show("SHARING")
        await("Scan the code")
        click("tutorial.next")
        await("Kick off")
        compose.waitForIdle()
        // Collects every VideoView under each window's root view, then asks Robolectric's shadow
        // for the URI each one was given.
        val videos = windowViews().flatMap { videoViews(it) }
        assertEquals(true, videos.any { org.robolectric.Shadows.shadowOf(it).videoURIString.orEmpty().endsWith(".mp4") })
    }

    @Suppress("UNCHECKED_CAST")
    private fun windowViews(): List<android.view.View> {
        // WindowManagerGlobal is a hidden framework class, so its singleton and the root views of
        // all windows are reached by reflection; the cast assumes getWindowViews returns a List.
        val global = Class.forName("android.view.WindowManagerGlobal")
        return global.getMethod("getWindowViews").invoke(global.getMethod("getInstance").invoke(null)) as List<android.view.View>
    }

    /**
     * The walk is depth-first: a VideoView is returned itself, a ViewGroup yields the videos of
     * all its children, and any other view yields none.
     */
    private fun videoViews(view: android.view.View): List<android.widget.VideoView> = when (view) {
        is android.widget.VideoView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { videoViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
