/*
 * Tests TutorialViewModel and FetchShortTutorialJob against the TaxiTestRig's server through one
 * shared ServiceContext. Each screen is built from a flow name passed in TutorialArgs and is only
 * returned once its state has stopped loading. The tests then call next, selectStep and selectTab
 * and read TutorialViewState to follow the tab index, the step index and the next button. The
 * vehicle test picks a bike from the rig's sharing fleet and invokes the short tutorial job for
 * its END steps directly.
 */
package app.tutorial

import app.init.AppService
import app.init.LocalizationManager
import app.taxi.TaxiTestRig
import app.tutorial2.FetchShortTutorialJob
import app.tutorial2.ServiceContext
import app.tutorial2.TutorialApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.tutorial.TutorialArgs
import tormevan.rider.data.tutorial.TutorialStep

/**
 * The tutorial screen's view model against the stand-in server: the start and end steps of a kind
 * of ride in two tabs, moving through them, a kind without steps; and the short tutorial of one
 * vehicle shown before a ride.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TutorialViewModelTest {
    private val rig = TaxiTestRig()
    private val service = ServiceContext(rig.api(TutorialApi::class.java), rig.session, Dispatchers.IO)

    @After
    fun tearDown() = rig.close()

    private fun screen(flow: String): TutorialViewModel {
        val viewModel = TutorialViewModel(LocalizationManager(rig.api(AppService::class.java)), service, rig.requests,
            rig.savedState(TutorialArgs(flow)))
        // Loading runs asynchronously, so reading state any earlier would see it before any steps
        // are there.
        rig.waitFor { !viewModel.state.value.isLoading }
        return viewModel
    }

    /**
     * tutorialSteps is indexed by tab; the casts let the selected tab's entries be read as
     * TutorialStep items to collect their titles.
     */
    private fun TutorialViewState.titles() = (tutorialSteps[selectedTabIndex] as List<*>).map { (it as TutorialStep).title }

    @Test
    fun showsTheStartStepsThenTheEndStepsOfARide() {
        val tutorial = screen("SHARING")
        val first = tutorial.state.value
        assertEquals(listOf("Scan the code", "Kick off"), first.titles())
        assertTrue(first.hasStartTutorial && first.hasEndTutorial)
        assertTrue(first.showNextButton)

        tutorial.next()
        assertEquals(1, tutorial.state.value.currentTutorialStepIndex)
        // currentStep follows the same step index as the state.
        assertEquals(1, tutorial.currentStep.value)
        // after the last start step comes the end tab
        tutorial.next()
        val end = tutorial.state.value
        // Tab index 1 holds the end steps, and the step index starts over at 0 there.
        assertEquals(1, end.selectedTabIndex)
        assertEquals(0, end.currentTutorialStepIndex)
        assertEquals(listOf("Park in a zone", "Take a photo"), end.titles())
        tutorial.selectStep(1)
        // The last end step shows no next button.
        assertFalse(tutorial.state.value.showNextButton)

        tutorial.selectTab(0)
        // Switching back to the start tab resets the step index to 0 and brings the next button
        // back.
        assertEquals(0, tutorial.state.value.currentTutorialStepIndex)
        assertTrue(tutorial.state.value.showNextButton)
    }

    @Test
    fun aKindOfRideWithoutStepsIsNotAvailable() {
        val tutorial = screen("PARCEL")
        assertTrue(tutorial.state.value.showNotAvailable)
        assertFalse(tutorial.state.value.showNextButton)
    }

    @Test
    fun theShortTutorialOfAVehicleIsThatOfItsType() = runBlocking {
        val bike = rig.rides.vehicles(rig.sharingFleet.id).first { it.model.type == "BIKE" }
        // END asks for the end-of-ride steps; the vehicle's id decides which list comes back, here
        // the bike's single step.
        assertEquals(listOf("Lock the bike"), FetchShortTutorialJob(service, bike.id, "END").invoke().tutorialSteps.map { it.title })
    }
}
