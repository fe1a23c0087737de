/*
 * Fills the given Compose state with the closing time computed for explicitly passed zone
 * arguments rather than the route's.
 */
package zoneinfo

import androidx.compose.runtime.MutableState
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs

internal class ZoneOffsetLoader(private val viewModel: ZoneInfoViewModel, private val args: ZoneInfoArgs, private val nameState: MutableState<String>) {
    suspend operator fun invoke() {
        nameState.value = viewModel.formatUtcOffset(args)
    }
}
