/*
 * One callback type whose kind picks how its single untyped argument is read: kind 0 expects a
 * Boolean, kind 1 an ActivityResult, and any other kind a nullable Int. An argument of another
 * type makes the cast fail with an exception.
 */
package app.maps.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TaxiMapCallbacks(
    private val viewModel: HomeViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                val granted = t as Boolean
                viewModel.viewModelScope.launch {
                    viewModel.updateMapBounds(granted, false, true)
                }
            }
            1 -> {
                val result = t as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    viewModel.viewModelScope.launch {
                        viewModel.awaitPendingIntent()
                    }
                } else {
                    // Unlike kind 0 and the RESULT_OK branch, this call runs directly rather than
                    // in a launched coroutine.
                    viewModel.updateMapBounds(true, false, true)
                }
            }
            else -> {
                val position = t as Int?
                if (position != null) {
                    // A non-null position swaps in a new fetcher for that page, while null only
                    // refreshes the current one.
                    viewModel.pageFetcherState.value = viewModel.createClassesFlow(position)
                } else {
                    viewModel.pageFetcher.value.refresh()
                }
            }
        }
    }
}
