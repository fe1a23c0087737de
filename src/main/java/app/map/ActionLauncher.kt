package app.map

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import app.ui.compose2.O0_2
import app.ui.compose2.x0_2
import app.ui.compose2.y0_2
import coroutines.threadlocal.e_2

/**
 * Launches a coroutine on scope chosen by kind; the secondary constructor selects kind 2, the
 * close path.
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
                val watcher = ConnectionWatcher(this.state, null)
                tg.C_2.z(this.scope, null, 0, watcher, 3)
                return Unit
            }

            1 -> {
                val closedFlow = ClosedFlow(this.state, null)
                tg.C_2.z(this.scope, null, 0, closedFlow, 3)
                return Unit
            }

            else -> {
                val state: x0_2 = this.state
                // Only launch the close when the state accepts the transition to Closed.
                if (state.a.b.invoke(y0_2.Closed) as Boolean) {
                    val closeJob = O0_2(state, null)
                    tg.C_2.z(this.scope, null, 0, closeJob, 3)
                }

                // Kind 2 returns true even when no close job was started.
                return true
            }
        }
    }
}
