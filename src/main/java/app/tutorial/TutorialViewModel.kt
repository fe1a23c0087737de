package app.tutorial

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.camera.compose.ObjectHolder
import app.init.LocalizationManager
import app.lifecycle.ui.BaseActionViewModel
import app.tutorial2.ServiceContext
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.navigation3.PopBackStackUpToCommand
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.tutorial.TutorialArgs
import tormevan.rider.data.tutorial.TutorialStep
import tormevan.rider.data.tutorial.Tutorials

/**
 * The tutorial of one kind of ride (tutorialRoute, its [TutorialArgs]): the start and the end
 * steps in two tabs, loaded from the tutorial service. The rider moves between steps and tabs;
 * a step that is left alone moves on by itself after a while ([TutorialDelayCoroutine]). When
 * neither tab has steps, or loading fails, the screen says the tutorial is not available.
 */
class TutorialViewModel(
    val localizationManager: LocalizationManager,
    val serviceContext: ServiceContext,
    val requests: DispatchAdapter,
    savedStateHandle: SavedStateHandle,
) : BaseActionViewModel() {

    val args: TutorialArgs = run {
        val encoded = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        Moshi.Builder().build().adapter(TutorialArgs::class.java).fromJson(URLDecoder.decode(encoded, "utf-8"))!!
    }

    /** The screen state; its tutorialSteps hold one list of steps per tab (start, end). */
    val state = ObjectHolder(
        viewModelScope,
        TutorialViewState(
            isLoading = true,
            selectedTabIndex = 0,
            tutorialSteps = emptyList(),
            currentTutorialStepIndex = 0,
            hasStartTutorial = false,
            hasEndTutorial = false,
            showNotAvailable = false,
            showNextButton = false,
        ),
    )

    override val stateSource: ObjectHolder<*> get() = state

    /** The step shown, as the pager of the screen follows it. */
    val currentStep = MutableStateFlow(0)

    private var autoAdvance: Job? = null

    init {
        load()
    }

    /** Loads (or loads again) the steps of the tutorial. */
    fun load() {
        requests.launchWithDefaults(
            viewModelScope,
            start = { state.update { it.copy(isLoading = true, showNotAvailable = false) } },
            block = { TutorialFetchCoroutine(this).fetch() },
            onSuccess = { show(it as Tutorials) },
            onFailure = {
                state.update { it.copy(isLoading = false, showNotAvailable = true) }
                true
            },
        )
    }

    private fun show(tutorials: Tutorials) {
        val steps: List<List<TutorialStep>> = listOf(tutorials.startTutorial, tutorials.endTutorial)
        val hasStart = tutorials.startTutorial.isNotEmpty()
        val hasEnd = tutorials.endTutorial.isNotEmpty()
        val tab = if (hasStart || !hasEnd) 0 else 1
        state.update {
            it.copy(
                isLoading = false,
                selectedTabIndex = tab,
                tutorialSteps = steps,
                currentTutorialStepIndex = 0,
                hasStartTutorial = hasStart,
                hasEndTutorial = hasEnd,
                showNotAvailable = !hasStart && !hasEnd,
                showNextButton = computeNext(this, steps, 0, tab, hasStart, hasEnd),
            )
        }
        currentStep.value = 0
        scheduleNext()
    }

    /** Shows the first step of tab [index] (0: starting a ride, 1: ending it). */
    fun selectTab(index: Int) {
        state.update(TutorialStepMapper(this, index))
        currentStep.value = 0
        scheduleNext()
    }

    /** Shows step [index] of the tab shown. */
    fun selectStep(index: Int) {
        state.update(TutorialStepMapper(index, this))
        currentStep.value = index
        scheduleNext()
    }

    /** The next step, or the end tab after the last start step. */
    fun next() {
        val current = state.value
        if (!current.showNextButton) return
        val tabSteps = current.tutorialSteps[current.selectedTabIndex] as List<*>
        if (current.currentTutorialStepIndex < tabSteps.size - 1) {
            selectStep(current.currentTutorialStepIndex + 1)
        } else {
            selectTab(1)
        }
    }

    private fun scheduleNext() {
        autoAdvance?.cancel()
        autoAdvance = viewModelScope.launch { TutorialDelayCoroutine(this@TutorialViewModel, this).run() }
    }

    /** The titles of the two tabs (starting a ride, ending it), as the localization has them. */
    val tabs = TutorialTabs(
        localizationManager.stringsFlow()
            .map { listOf(it["how.to.ride"], it["how.to.park"]) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, listOf("how.to.ride", "how.to.park")),
    )

    /** The screen state (loading, the steps of each tab, the step shown...). */
    fun stateOther(): StateFlow<TutorialViewState> = state.state

    fun onTabSelected(index: Int) = selectTab(index)

    /** The pager shows step [index]. */
    fun onCurrentTutorialStepIndex(index: Int) {
        if (index != state.value.currentTutorialStepIndex) selectStep(index)
    }

    /** The bottom button: the next step while there is one, else the tutorial closes. */
    fun onBottomButtonClick() {
        if (state.value.showNextButton) next() else onBackButtonClick()
    }

    fun onBackButtonClick() {
        autoAdvance?.cancel()
        eventChannel.navigate(PopBackStackUpToCommand("tutorialRoute/{argumentPlaceholder}", true))
    }

    /** The tab titles as the screen collects them. */
    class TutorialTabs(val state: StateFlow<List<String>>)

    companion object {
        /**
         * Whether the screen offers a next step: a later step of the same tab, or, at the last start
         * step, the end tutorial.
         */
        @JvmStatic
        fun computeNext(
            viewModel: TutorialViewModel,
            steps: List<Any?>,
            index: Int,
            tab: Int,
            hasStart: Boolean,
            hasEnd: Boolean,
        ): Boolean {
            val tabSteps = steps.getOrNull(tab) as? List<*> ?: return false
            return index < tabSteps.size - 1 || (tab == 0 && hasStart && hasEnd)
        }

        /** The step was shown long enough: the tutorial moves on by itself. */
        @JvmStatic
        fun onDelayFinished(viewModel: TutorialViewModel, scope: CoroutineScope) {
            viewModel.next()
        }
    }
}
