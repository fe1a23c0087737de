/*
 * Immutable tutorial screen state implementing ScanState under the ViewState alias;
 * TutorialStepMapper copies it to change the tab, step index and showNextButton.
 */
package app.tutorial

import app.lifecycle.ui.ScanState as ViewState

data class TutorialViewState(
  val isLoading: Boolean,
  val selectedTabIndex: Int,
  val tutorialSteps: List<Any?>,
  val currentTutorialStepIndex: Int,
  val hasStartTutorial: Boolean,
  val hasEndTutorial: Boolean,
  val showNotAvailable: Boolean,
  val showNextButton: Boolean,
  override val dialog: Any? = null
) : ViewState
