package app.map

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import drawer.DrawerState as x0_2
import app.ui.compose2.ChannelMode as y0_2
import kotlinx.coroutines.CoroutineScope as e_2

/**
 * Moves the drawer in a coroutine on scope, chosen by kind: 0 opens it, 1 closes it; the secondary
 * constructor selects kind 2, the close path that asks the drawer's confirmStateChange first.
 */
class ActionLauncher(
    scope: e_2,
    val state: x0_2,
    val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    val scope: CoroutineScope = scope

    constructor(state: x0_2, scope: e_2) : this(scope, state, 2)

    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                this.scope.launch { state.open() }
                return Unit
            }

            1 -> {
                this.scope.launch { state.close() }
                return Unit
            }

            else -> {
                val state: x0_2 = this.state
                // Only launch the close when the state accepts the transition to Closed.
                if (state.confirmStateChange.invoke(y0_2.Closed)) {
                    this.scope.launch { state.close() }
                }

                // Kind 2 returns true even when no close job was started.
                return true
            }
        }
    }
}
