package app.corporate

import kotlinx.coroutines.delay

/**
 * Starts a pending action on the view model and completes it for [pageId] after a short pause.
 */
class DelayedAction(private val viewModel: CorporateViewModel, private val pageId: String) {
    public suspend operator fun invoke() {
        viewModel.beginPendingAction()
        // The view model sees the action as pending for 600 ms before it is finished for this
        // page.
        delay(600)
        viewModel.finishPendingAction(pageId)
    }
}
