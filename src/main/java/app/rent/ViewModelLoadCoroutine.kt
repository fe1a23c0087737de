/*
 * A suspending block that ignores its scope and calls validateRentalStart on the view model.
 */
package app.rent

import kotlinx.coroutines.CoroutineScope

internal class ViewModelLoadCoroutine(
    private val viewModel: RentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.validateRentalStart()
    }
}
