/*
 * Fills the given Compose state with the closing time for the view model's own route arguments.
 */
package zoneinfo

import androidx.compose.runtime.MutableState

internal class ZoneNameLoader(private val viewModel: ZoneInfoViewModel, private val nameState: MutableState<String>) {
    suspend operator fun invoke() {
        nameState.value = viewModel.formatUtcOffset(viewModel.zoneInfoState)
    }
}
