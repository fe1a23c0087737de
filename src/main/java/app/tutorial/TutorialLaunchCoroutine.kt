/*
 * Starts collection for the view model: wraps viewModel.state in a MappingFlow and wraps a
 * SuspendTaskLambda for the view model in a SuspendLambda consumer. It then hands that consumer
 * and both flows to xg.b_2.a.
 */
package app.tutorial

import app.ui.compose.SuspendTaskLambda
import app.paging.SuspendLambda
import app.ui.composables.MappingFlow
import kotlinx.coroutines.CoroutineScope
import wg.j_2
import wg.s0_2

class TutorialLaunchCoroutine(private val viewModel: TutorialViewModel) {
  suspend fun launch(scope: CoroutineScope) {
    val states = MappingFlow(viewModel.state, 27)
    val collector = SuspendTaskLambda(viewModel, null)
    val consumer = SuspendLambda(collector, null, 14)
    val cancels = xg.w_2.a
    val dispatcher = s0_2.l
    // Combines both flows and collects the combined result.
    xg.b_2.a(
      dispatcher,
      consumer,
      cancels,
      arrayOf<j_2<*>>(states, viewModel.flow)
    )
  }
}
