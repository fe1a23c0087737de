package state

import androidx.compose.runtime.saveable.SaveableStateRegistry

/**
 * A saveable state registry nested in [parent]: it keeps what its descendants save (starting from
 * [restored]) and asks [parent], when there is one, which values can be saved.
 */
class StateHolderRegistry(
    private val parent: SaveableStateRegistry?,
    restored: Map<String, List<Any?>>,
) : SaveableStateRegistry by SaveableStateRegistry(restored, { parent?.canBeSaved(it) ?: true })
