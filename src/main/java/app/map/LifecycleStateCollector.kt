/*
 * Passes a StateCollector for the taxi map view model to androidx.lifecycle.z0_2.m along with the
 * lifecycle owner and the STARTED state, as a two-argument suspend lambda. create rebuilds the
 * lambda with the same owner, view model, controller and state for each completion, and
 * invokeSuspend makes the call once, returning the suspension marker if it suspends and Unit
 * otherwise.
 */
package app.map

import app.maps.ui.TaxiMapViewModel
import app.camera.compose.I2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class LifecycleStateCollector(
    val lifecycleOwner: androidx.lifecycle.C_2,
    val viewModel: TaxiMapViewModel,
    val navController: androidx.navigation.NavHostController,
    val finish: L0.W_2,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LifecycleStateCollector(
            this.lifecycleOwner,
            this.viewModel,
            this.navController,
            this.finish,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (this.create(
            scope,
            completion as Continuation<*>
        ) as LifecycleStateCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                I2_2.b(result)
                val startedState = androidx.lifecycle.B_2.STARTED
                // Built with a null completion; StateCollector.create makes the copy that actually
                // runs, bound to its own continuation.
                val collector = StateCollector(
                    this.viewModel,
                    this.navController,
                    this.finish,
                    null
                )
                // Set before the call so a resumption lands in branch 1 and returns Unit.
                this.label = 1
                if (androidx.lifecycle.z0_2.m(
                        this.lifecycleOwner,
                        startedState,
                        collector,
                        this
                    ) === suspended
                ) {
                    return suspended
                }
            }

            1 -> I2_2.b(result)
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }

        return Unit
    }
}
