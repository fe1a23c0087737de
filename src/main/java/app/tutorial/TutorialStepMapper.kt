/*
 * State reducer chosen by constructor: one sets currentTutorialStepIndex, the other sets
 * selectedTabIndex and resets the step to 0. Both recompute showNextButton with
 * TutorialViewModel.computeNext from the resulting step and tab.
 */
package app.tutorial

class TutorialStepMapper private constructor(
  private val kind: Int,
  private val viewModel: TutorialViewModel,
  private val index: Int
) : (TutorialViewState) -> TutorialViewState {
  /**
   * Argument order picks the kind: (index, viewModel) moves the step and (viewModel, index)
   * switches the tab; for example, a tab mapper for 2 applied at step 3 yields tab 2 and step 0,
   * and calls computeNext with step 0 and tab 2.
   */
  constructor(index: Int, viewModel: TutorialViewModel) : this(0, viewModel, index)
  constructor(viewModel: TutorialViewModel, index: Int) : this(1, viewModel, index)

  override fun invoke(state: TutorialViewState): TutorialViewState {
    return when (kind) {
      0 -> state.copy(
        currentTutorialStepIndex = index,
        showNextButton = TutorialViewModel.computeNext(
          viewModel,
          state.tutorialSteps,
          index,
          state.selectedTabIndex,
          state.hasStartTutorial,
          state.hasEndTutorial
        )
      )
      else -> state.copy(
        selectedTabIndex = index,
        currentTutorialStepIndex = 0,
        showNextButton = TutorialViewModel.computeNext(
          viewModel,
          state.tutorialSteps,
          0,
          index,
          state.hasStartTutorial,
          state.hasEndTutorial
        )
      )
    }
  }
}
