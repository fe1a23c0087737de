package app.state

import A0.K_2
import L0.r_2
import tg.B_2
import wg.C0_2

class StateCollectJob(val owner: n_2) {

    suspend fun invoke(scope: B_2) {
        val source = r_2.c0(K_2(25, owner))
        // transform the snapshot flow and feed each result back into the owner
        C0_2.B(j_2(owner, null), source).collect(DispatchingCollector(0, owner))
    }
}
