/*
 * Collects the view model's placesState.a with a ViewModelState that holds the nav controller and
 * state, as a two-argument suspend lambda. create gives each completion a fresh copy with the same
 * captures, and invokeSuspend starts the collect and returns the suspension marker while it is
 * pending.
 */
package app.map

import app.maps.ui.TaxiMapViewModel
import app.camera.compose.I2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import wg.w0_2

class StateCollector(
    val viewModel: TaxiMapViewModel,
    val navController: androidx.navigation.NavHostController,
    val state: L0.W_2,
    finish: Continuation<Any?>?
) : SuspendLambda(2, finish), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StateCollector(
            this.viewModel,
            this.navController,
            this.state,
            completion as Continuation<Any?>
        )
    }

    /**
     * The copy's result is discarded; callers always receive the suspension marker from this
     * method.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        (this.create(
            scope,
            completion as Continuation<*>
        ) as StateCollector).invokeSuspend(Unit)
        // Collecting the state flow never completes normally.
        return COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                I2_2.b(result)
                val placesState: w0_2 = this.viewModel.placesState
                val collector = ViewModelState(
                    this.navController,
                    this.state,
                    1
                )
                // Set before collect so that a resumption goes to branch 1.
                this.label = 1
                if (placesState.a.collect(collector, this) === suspended) {
                    return suspended
                }
            }

            1 -> I2_2.b(result)
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }

        // Reached only after collect returns, on either path; this ends by throwing rather than
        // returning Unit.
        throw Gd.a_2()
    }
}
