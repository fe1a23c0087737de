/*
 * Builds a new Compose state holder on every call. The constructor code picks its type, and the
 * companion keeps one shared factory for each code.
 */
package app.ride

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class ActionFactory : () -> Any? {
    override fun invoke(): Any = when (kind) {
        0 -> mutableIntStateOf(0)
        1 -> mutableStateOf(false)
        // Any code other than 0, 1 or 2 lands here, as the 3 from EmptyFactory does.
        2 -> mutableStateOf(null)
        else -> mutableStateOf(emptyList<Any?>())
    }

    private val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    companion object {
        val ZeroIntFactory = ActionFactory(0)
        val FalseFactory = ActionFactory(1)
        val NullFactory = ActionFactory(2)
        val EmptyFactory = ActionFactory(3)
    }
}
