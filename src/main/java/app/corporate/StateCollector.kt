package app.corporate

/**
 * Collects the shared state flow of the view model; the flow never completes.
 */
class StateCollector(private val viewModel: CorporateViewModel) {
    public suspend operator fun invoke() {
        // Suspends for the collector's lifetime; only cancellation ends it.
        viewModel.stateStore.value.state.collect(StateCollectorAction(viewModel, 3))
    }
}
