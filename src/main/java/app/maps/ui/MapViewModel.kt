/*
 * Keeps a comment string in the SavedStateHandle as Compose state and exposes it as a StateFlow
 * for collectors. setComment is the only method that writes it.
 */
package app.maps.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.navigation3.NavigationChannel as MapRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@OptIn(SavedStateHandleSaveableApi::class)
class MapViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: MapRepository,
) : ViewModel() {

    val selection = MutableStateFlow<Any?>(null)

    /**
     * saveable keeps this state in savedStateHandle, so the value survives process recreation. It
     * starts as an empty string.
     */
    private var _comment: String by savedStateHandle.saveable { mutableStateOf("") }

    /**
     * snapshotFlow emits each time an applied snapshot changes _comment. The upstream stays active
     * for 5000 ms after the last collector leaves, and the flow holds null until the first
     * emission.
     */
    val locationState: StateFlow<String?> =
        snapshotFlow { _comment }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    fun setComment(comment: String) {
        // Writing inside a mutable snapshot applies the change at once, so snapshotFlow sees it.
        Snapshot.withMutableSnapshot {
            _comment = comment
        }
    }
}
