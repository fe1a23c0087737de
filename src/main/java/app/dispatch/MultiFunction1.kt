/*
 * A one-argument function whose behaviour is picked by caseId: each case casts the receiver and
 * the argument to the types it needs. It then either calls into or mutates the receiver and
 * returns Unit, or returns a value such as a copied state, a clamped float or a label string. The
 * receiver is fixed at construction, so one instance always runs one case against one object. A
 * caseId paired with the wrong receiver or argument type fails at the cast, and any caseId outside
 * 0 to 27 falls to the last branch.
 */
package app.dispatch

import A0.d1_2
import android.util.Size
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.viewModelScope
import app.ui2.r5_2
import camera.CameraState
import app.endride.EndRideViewModel
import fleet.ReservationUpdate
import form.FormViewModel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import results.Confirmed
import tormevan.app.ui.screens.endride.EndRideArgs
import tormevan.rider.data.subscription.Subscription
import tormevan.rider.data.subscription.SubscriptionsResponse
import tormevan.rider.data.vehicle.RideResponse
import tormevan.rider.data.vehicle.Vehicle
import tormevan.rider.data.vehicle.VehiclesResponse
import rides.VehicleRemoval
import selection.SelectionJob
import selection.SelectionViewModel
import subscriptions.SubscriptionsState
import tasks.TaskJob
import tasks.TaskViewModel
import vehicles.SelectionUpdate

class MultiFunction1(
    val caseId: Int,
    val receiver: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (caseId) {
            0 -> {
                val input = (p1 as app.lambda.F_2).a
                val handler = receiver as q1.r_2
                app.functional2.W_2.g(handler).E(handler, input)
                Unit
            }
            1 -> {
                // Applies a scroll delta clamped so the value stays between 0 and the max state's
                // value, and returns the delta actually used. With value 80, max 100 and delta 30,
                // the new position 110 exceeds 100, so delta becomes 20, the value is set to 100
                // and 20 is returned. A delta of -90 from 80 becomes -80.
                var delta = (p1 as Number).toFloat()
                val scrollState = receiver as d1_2
                val newPosition = scrollState.a.h() + delta
                val maxState = scrollState.b
                val maxValue = maxState.h()
                val valueState = scrollState.a
                if (newPosition > maxValue) {
                    delta = maxState.h() - valueState.h()
                } else if (newPosition < 0.0f) {
                    delta = -valueState.h()
                }
                valueState.i(valueState.h() + delta)
                delta
            }
            2 -> {
                val wrapper = receiver as A4.c_2
                val value = (wrapper.c as Bd.o_2).a.b
                (wrapper.a as (Any?) -> Any?).invoke(value)
                val mapper = wrapper.b as () -> Any?
                mapper.invoke()
                Unit
            }
            3 -> (p1 as SubscriptionsState).copy(subscription = receiver as Subscription?)
            4 -> {
                val ui = p1 as SubscriptionsState
                val response = receiver as SubscriptionsResponse
                // An active subscription clears the selection. Otherwise an existing selection is
                // kept, and Vf.n_2.G picks one from the response list only when none exists. Both
                // loading flags are cleared either way.
                val selectedSubscription =
                    if (response.hasActiveSubscription) {
                        null
                    } else {
                        ui.subscription ?: (Vf.n_2.G(response.subscriptions) as Subscription?)
                    }
                ui.copy(isLoading = false, isRefreshing = false, subscription = selectedSubscription)
            }
            5 -> {
                val error = p1 as Throwable?
                val handler = receiver as C2.U_2
                // A null error reports nothing to handler.g.
                if (error != null) {
                    handler.g.z(C2.V_2(error))
                }
                // Checking isInitialized first avoids creating the lazy value only to close it.
                if (handler.i.isInitialized()) {
                    (handler.i.value as E2.h_2).close()
                }
                Unit
            }
            6 -> {
                (receiver as Cg.i_2).b()
                Unit
            }
            7 -> {
                val builder = p1 as Gg.a_2
                builder.b = emptyList<Annotation>()
                Unit
            }
            // Fills a descriptor builder with a type element and a value element. The value
            // element's name is kotlinx.serialization.Polymorphic< followed by the text that f()
            // returns for serializer.a and a closing >. The annotations are then taken from
            // serializer.b. MultiLambda kind 11 passes this case as its builder block.
            8 -> {
                val builder = p1 as Gg.a_2
                Gg.a_2.a(builder, "type", Ig.r0_2.b)
                val serializer = receiver as Eg.e_2
                Gg.a_2.a(
                    builder,
                    "value",
                    app.ui2.J5_2.d(
                        "kotlinx.serialization.Polymorphic<" +
                            (serializer.a as kotlin.jvm.internal.e_2).f() +
                            ">",
                        Gg.k_2.b,
                        arrayOf<Gg.g_2>(),
                    ),
                )
                builder.b = serializer.b
                Unit
            }
            9 -> {
                val field = p1 as F1.I_2
                // Copies the field with its first component set to null, so fields that differ
                // only in that component give the same argument to a().
                val normalized = F1.I_2(null, field.b, field.c, field.d, field.e)
                (receiver as F1.p_2).a(normalized).value
            }
            10 -> {
                val index = (p1 as Number).toInt()
                val descriptor = receiver as Gg.h_2
                // The index must be valid for both arrays f and g; the result joins the element
                // name and the descriptor's a() text with a colon.
                descriptor.f[index] + ": " + descriptor.g[index].a()
            }
            11 -> {
                (receiver as FormViewModel).submit()
                Unit
            }
            12 -> {
                (receiver as t1.g0_2?)?.a()
                Unit
            }
            13 -> {
                (p1 as Gg.a_2).b = (receiver as Eg.a_2).c as List<Annotation>
                Unit
            }
            14 -> {
                val index = (p1 as Number).toInt()
                val element = receiver as Ig.e0_2
                element.e[index] + ": " + element.i(index).a()
            }
            15 -> {
                val builder = p1 as Gg.a_2
                Gg.a_2.a(builder, "first", (receiver as Ig.t0_2).a.descriptor)
                Gg.a_2.a(builder, "second", (receiver as Ig.t0_2).b.descriptor)
                Gg.a_2.a(builder, "third", (receiver as Ig.t0_2).c.descriptor)
                Unit
            }
            16 -> {
                val index = (p1 as Number).toInt()
                val presenter = receiver as SelectionViewModel
                // The job runs in the view model's scope, and this call returns without waiting
                // for it.
                presenter.viewModelScope.launch(block = SelectionJob(presenter, index, null))
                Unit
            }
            17 -> {
                val actionType = p1 as Lc.a_2
                val presenter = receiver as Kc.o_2
                presenter.W.o(null)
                // Retries until compareAndSet wins, so an update that races another writer is
                // recomputed from the fresh value rather than overwriting it. Ordinals 0 and 1
                // keep state.a, while ordinal 2 rebuilds it from the three invoked providers; the
                // stored state also records actionType. The W.o(null) call happens once, before
                // the loop.
                while (true) {
                    val current = presenter.L.value
                    val state = current as Kc.r_2
                    val updated =
                        when (actionType.ordinal) {
                            0, 1 -> state.a
                            2 ->
                                Kc.o_2.d(
                                    presenter,
                                    presenter.T.b.invoke() as String,
                                    presenter.U.b.invoke() as String,
                                    presenter.V.b.invoke() as String,
                                )
                            else -> throw NoWhenBranchMatchedException()
                        }
                    val succeeded =
                        presenter.L.compareAndSet(
                            current,
                            Kc.r_2.a(state, updated, false, false, actionType, 126),
                        )
                    if (succeeded) break
                }
                Unit
            }
            18 -> {
                val element = p1 as Jg.m_2
                val source = receiver as Kg.q_2
                source.O(element, Vf.n_2.M(source.a) as String)
                Unit
            }
            19 -> {
                val cause = p1 as Throwable?
                val cancellationException = CancellationException("Recomposer effect job completed")
                cancellationException.initCause(cause)
                val recomposer = receiver as Recomposer
                synchronized(recomposer.b) {
                    val recomposerJob = recomposer.c
                    if (recomposerJob != null) {
                        recomposer.r.value = Recomposer.State.ShuttingDown
                        recomposerJob.cancel(cancellationException)
                        recomposer.o = null
                        recomposerJob.invokeOnCompletion(A0.q_2(19, recomposer, cause))
                    } else {
                        recomposer.d = cancellationException
                        recomposer.r.value = Recomposer.State.ShutDown
                    }
                }
                Unit
            }
            20 -> {
                (receiver as L0.v_2).x(p1)
                Unit
            }
            21 -> {
                // Takes the low 32 bits of the packed value as the height; the high half is not
                // used.
                val height = ((p1 as N1.k_2).a and 4294967295L).toInt()
                (receiver as L0.a0_2).i(height.toFloat())
                Unit
            }
            22 -> {
                (receiver as M4.f_2).k = true
                Unit
            }
            23 -> {
                val presenter = receiver as EndRideViewModel
                val pendingArgs = presenter.endRideState.args.value as EndRideArgs?
                if (pendingArgs != null) {
                    presenter.resultJob.o(null)
                    if (p1 == Confirmed) {
                        val route = r5_2.b(pendingArgs)
                        presenter.navigator.navigate(route)
                    }
                }
                Unit
            }
            24 -> {
                val ride = p1 as RideResponse
                // Drops every vehicle whose id equals the removal's vehicleId, so duplicates with
                // that id all go, and returns a copied ride.
                val vehicles =
                    ride.vehicles.filter { vehicle: Vehicle ->
                        vehicle.id != (receiver as VehicleRemoval).vehicleId
                    }
                ride.copy(vehicles = vehicles)
            }
            25 -> {
                val ride = p1 as RideResponse
                // Every vehicle with the matching id gets the new reserved flag, and the others
                // are kept as the same objects.
                val vehicles =
                    ride.vehicles.map { vehicle: Vehicle ->
                        val update = receiver as ReservationUpdate
                        if (vehicle.id == update.vehicleId) {
                            vehicle.copy(isReserved = update.reserved)
                        } else {
                            vehicle
                        }
                    }
                ride.copy(vehicles = vehicles)
            }
            26 -> {
                val response = p1 as VehiclesResponse
                val vehicles =
                    response.vehicles.map { vehicle: Vehicle ->
                        val update = receiver as SelectionUpdate
                        if (vehicle.id == update.vehicleId) {
                            // A null selected value leaves isSelected as it was.
                            vehicle.copy(isSelected = update.selected ?: vehicle.isSelected)
                        } else {
                            vehicle
                        }
                    }
                response.copy(vehicles = vehicles)
            }
            27 -> {
                val size = p1 as Size
                val holder = receiver as l7.j_2
                // Replaces width and height in a copy of the current camera state and hands the
                // copy to i.
                holder.i((holder.b() as CameraState).copy(width = size.width, height = size.height))
                Unit
            }
            else -> {
                // Any caseId not matched above lands here and launches TaskJob for the receiver in
                // a scope built from the context passed as the argument.
                CoroutineScope(p1 as CoroutineContext).launch(
                    block = TaskJob(receiver as TaskViewModel, null),
                )
                Unit
            }
        }
}
