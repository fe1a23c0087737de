package app.ui3

import androidx.lifecycle.viewModelScope
import app.viewmodel2.StateViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * One Function0 whose body is picked by [kind]. The first commit's DispatchLambda.kt merges this
 * class with 27 unrelated bodies (database queries, card fields, camera and list callbacks) under
 * shortened names and is left out of the build; its only caller is [StateViewModel] (kind 3).
 * Kind 3 builds the view model's state: whether the rider has rated the app, read from its
 * preferences store, shared while watched (5 s grace) and false until the store answers.
 * A caller that needs another kind adds its body here.
 */
class DispatchLambda(
    private val kind: Int,
    private val capture: Any?,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        3 -> {
            val viewModel = capture as StateViewModel
            viewModel.mapper.data()
                .map { it.userRatedUs }
                .stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(5000), false)
        }
        else -> throw IllegalArgumentException("DispatchLambda kind $kind")
    }
}
