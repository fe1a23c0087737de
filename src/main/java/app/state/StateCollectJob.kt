package app.state

import A0.K_2
import L0.r_2
import kotlinx.coroutines.CoroutineScope
import wg.C0_2

class StateCollectJob(val owner: n_2) {

    suspend fun invoke(scope: CoroutineScope) {
        val source = r_2.c0(K_2(25, owner))
        // transform the snapshot flow and feed each result back into the owner
        C0_2.B(j_2(owner, null), source).collect(DispatchingCollector(0, owner))
    }
}
