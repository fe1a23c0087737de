/*
 * Passes 5000L to C_2.m, then calls TutorialViewModel.onDelayFinished with the stored view model
 * and scope, and returns true.
 */
package app.tutorial

import kotlinx.coroutines.CoroutineScope
import tg.C_2

class TutorialDelayCoroutine(
  private val viewModel: TutorialViewModel,
  private val context: CoroutineScope
) {
  suspend fun run(): Boolean {
    C_2.m(5000L)
    TutorialViewModel.onDelayFinished(viewModel, context)
    return true
  }
}
