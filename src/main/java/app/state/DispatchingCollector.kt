/*
 * Sends each value emitted by a flow to one of four handlers, chosen by kind, after casting target
 * and value to the types that kind expects; a mismatched pairing fails at the cast. Kinds 0 to 2
 * call a method or channel on the target, and any other kind updates a view model's state.
 * getFunctionDelegate builds a function reference for the same target, and equals and hashCode
 * delegate to that reference.
 */
package app.state

import Rc.e_2
import d4.D0_2
import d4.c1_2
import kotlin.jvm.internal.FunctionAdapter
import ne.m_2
import ne.y0_2
import vd.y_2
import wg.k_2

class DispatchingCollector(
    val kind: Int,
    val target: Any,
) : k_2<Any?>, FunctionAdapter {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as n_2).k(value as i_2)
            1 -> (target as c1_2).a.send(value as D0_2)
            2 -> {
                val statuses = value as e_2?
                val adapter = target as m_2
                if (statuses != null) {
                    val data = adapter.a
                    // The statuses are stored before any row is notified, so rebound rows read the
                    // new map; a row is refreshed only when its id maps to exactly false, so
                    // absent ids are skipped.
                    data.d = statuses
                    // refresh every row whose status is reported as false
                    (0 until y0_2.f.size).filter { i -> statuses.a[y0_2.f[i].getId()] == false }
                        .forEach { data.notifyItemChanged(it) }
                }
            }
            else -> {
                val status = value as vd.m_2
                val viewModel = target as y_2
                // retry until the state swap succeeds
                while (true) {
                    // Each pass rereads the current value and rebuilds from it, repeating until
                    // K.n accepts that pair, so a change made between the read and n forces a
                    // recompute.
                    val currentValue = viewModel.K.value
                    val newValue = vd.n_2.a(currentValue as vd.n_2, 0L, status, 3)
                    if (viewModel.K.n(currentValue, newValue)) break
                }
            }
        }
    }

    override fun equals(other: Any?) =
        other is k_2<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> kotlin.jvm.internal.a_2(2, 4, n_2::class.java, target as n_2, "updateState", "updateState(Lcoil/compose/AsyncImagePainter\$State;)V")
        1 -> kotlin.jvm.internal.i_2(2, 0, c1_2::class.java, target as c1_2, "send", "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;")
        2 -> kotlin.jvm.internal.a_2(2, 4, m_2::class.java, target as m_2, "onFpxBankStatusesUpdated", "onFpxBankStatusesUpdated(Lcom/stripe/android/model/BankStatuses;)V")
        else -> kotlin.jvm.internal.a_2(2, 4, y_2::class.java, target as y_2, "updatePollingState", "updatePollingState(Lcom/stripe/android/paymentsheet/paymentdatacollection/polling/PollingState;)V")
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
