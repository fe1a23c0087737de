/*
 * Applies a ride flow type chosen from a list of control flows, run as a suspend lambda on a
 * coroutine scope. create copies the captured view model, states, owner and list into a new
 * instance and keeps the scope argument in receiver. invokeSuspend then picks one flow and either
 * writes flowTypeState and flagState at once or hands that work to a ControlFlowStarter reached
 * through a preference request.
 */
package app.map

import app.common.RequestLauncher
import app.control.ControlFlowStarter
import app.init.RideFlowType
import app.camera.compose.I2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import tormevan.rider.data.app.ControlFlow

class ControlFlowLoader(
    val viewModel: AppViewModel,
    val flowTypeState: L0.W_2,
    val flagState: L0.W_2,
    finish: Continuation<Any?>?,
    val lifecycleOwner: androidx.lifecycle.C_2,
    val controlFlows: List<ControlFlow>
) : SuspendLambda(2, finish), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    /**
     * Holds the CoroutineScope passed to create; invokeSuspend reads it back as the scope the
     * request is launched in.
     */
    var receiver: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val loader = ControlFlowLoader(
            this.viewModel,
            this.flowTypeState,
            this.flagState,
            completion as Continuation<Any?>,
            this.lifecycleOwner,
            this.controlFlows
        )
        loader.receiver = value
        return loader
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (this.create(scope, completion as Continuation<*>) as ControlFlowLoader).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.label) {
            0 -> {
                I2_2.b(result)
                val scope: CoroutineScope = this.receiver as CoroutineScope
                // When this yields null, or the flow maps to no RideFlowType, the lambda returns
                // Unit without touching either state.
                val flow: ControlFlow? = Vf.n_2.G(this.controlFlows) as ControlFlow?
                if (flow != null) {
                    val flowType: RideFlowType? = RideFlowType.fromControlFlow(flow)
                    if (flowType != null) {
                        val size: Int = this.controlFlows.size
                        // With several flows the choice goes through a request; a single flow is applied directly.
                        if (size > 1) {
                            // The starter carries the owner, the chosen type and both states, so
                            // the response and error callbacks can apply the choice later.
                            val starter = ControlFlowStarter(
                                this.lifecycleOwner,
                                flowType,
                                this.flowTypeState,
                                this.flagState,
                                1
                            )
                            this.label = 1
                            val viewModel = this.viewModel
                            val request = PreferenceRequest(viewModel, null)
                            val onResponse = FlowResponseCallbackContinuation(starter, null)
                            val onError = ErrorCallbackContinuation(starter, null)
                            // The launch result is not compared with the suspension marker, so
                            // invokeSuspend returns Unit straight after starting the request.
                            RequestLauncher.launchRequest(
                                viewModel.requestHandler,
                                scope,
                                null,
                                request,
                                onResponse,
                                onError,
                                null,
                                34
                            )
                        } else {
                            // Single flow: the type is stored and the flag cleared at once.
                            this.flowTypeState.setValue(flowType)
                            this.flagState.setValue(false)
                        }
                    }
                }
            }

            1 -> I2_2.b(result)
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }

        return Unit
    }
}
