/*
 * Collects the view model's stepSource steps with a StepCollector until collection ends.
 */
package ui

import collectors.StepCollector

class StepCollectContinuation(private val viewModel: ScanViewModel) {
    suspend fun run() {
        viewModel.stepSource.steps().collect(StepCollector(1, viewModel))
    }
}
