/*
 * Runs one of two deferred ride actions as a no-argument function chosen by variant, using a view
 * model, a coroutine scope and five untyped slots cast to whatever that branch needs. Variant 0
 * assembles a schedule and starts a taxi ride request through the places state. Any other variant
 * filters the vehicle's add-ons, normalizes the pricing package id and hands an ImageCaptureAction
 * to the ride view model's resourceProvider. Both branches return Unit.
 */
package app.ride.booking

import L0.W_2
import Uf.g_2
import Vf.n_2
import androidx.lifecycle.ViewModel
import app.callbacks.CallbackAction
import app.dispatch.StateAction
import app.maps.ui.ScheduleSelection
import app.maps.ui.TaxiMapViewModel
import app.pricing.SelectedPricingPackage
import app.proof.ui.ImageCaptureAction
import app.rent.ClickActionLambda
import app.results.ResultCallback
import app.ride.RideActions
import app.ride.RideViewModel
import kotlin.jvm.internal.Lambda
import tormevan.rider.data.taxi.ScheduledDate
import tormevan.rider.data.taxi.ScheduledTime
import tormevan.rider.data.vehicle.Vehicle
import kotlinx.coroutines.CoroutineScope
import coroutines.threadlocal.e_2

class BookingActionLambda(
    viewModel: ViewModel,
    scope: e_2,
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?,
    fifth: Any?,
    variant: Int,
) : Lambda<Any>(0), () -> Any {
    val variant: Int = variant
    val viewModel: ViewModel = viewModel
    val scope: CoroutineScope = scope
    /**
     * Slot use depends on the variant. For 0 the slots hold a list, two holders for date and time,
     * a state holder and a ResultCallback. Otherwise they hold a Vehicle, a set of pairs, an
     * optional String, an optional SelectedPricingPackage and RideActions.
     */
    val first: Any? = first
    val second: Any? = second
    val third: Any? = third
    val fourth: Any? = fourth
    val fifth: Any? = fifth

    override fun invoke(): Any {
        when (variant) {
            0 -> {
                val taxiMapViewModel = viewModel as TaxiMapViewModel
                val placesState = taxiMapViewModel.placesState
                val scheduleSelection: ScheduleSelection
                val list = first as List<*>
                // With no entries, the places panel is expanded and the schedule is left empty;
                // otherwise the date and time come from the second and third holders' values.
                if (list.isEmpty()) {
                    taxiMapViewModel.placesState.expandedState.value = true
                    scheduleSelection = ScheduleSelection(null, null)
                } else {
                    scheduleSelection = ScheduleSelection((second as W_2<*>).value as ScheduledDate?, (third as W_2<*>).value as ScheduledTime?)
                }
                val state = fourth as W_2<*>
                val firstStateAction = StateAction(state, 4)
                val callback = fifth as ResultCallback
                val callbackAction = CallbackAction(callback, 2)
                val secondStateAction = StateAction(state, 5)
                val list2 = placesState.places.value
                // When the places list is null, no request starts and the call just returns Unit.
                if (list2 != null) {
                    placesState.startRideRequest(scope, list2, scheduleSelection, true, firstStateAction, callbackAction, secondStateAction)
                }
                return Unit
            }
            else -> {
                val vehicle2 = first as Vehicle
                val vehicleId = vehicle2.id
                @Suppress("UNCHECKED_CAST")
                val pairs = second as Set<g_2<Int, Int>>
                // Keeps pairs whose first id is one of the vehicle's add-ons and whose second id
                // matches its model. For example, addonIds [3, 7], modelId 2 and pairs (3,2),
                // (7,5), (9,2) leave only (3,2), giving [3].
                val arrayList = pairs.filter { pair ->
                    vehicle2.addonIds.contains(pair.a) && pair.b == vehicle2.modelId
                }
                val arrayList2 = arrayList.map { pair -> pair.a }
                val addonIds = n_2.c0(arrayList2)
                val selectedPricingPackage = fourth as SelectedPricingPackage?
                var pricingPackageId: Int? = selectedPricingPackage?.id
                // Negative ids become null, so -1 yields null while 4 stays 4; a missing package
                // also gives null.
                if (pricingPackageId != null) {
                    pricingPackageId = if (pricingPackageId >= 0) pricingPackageId else null
                }
                val ridestatecontext = viewModel as RideViewModel
                ridestatecontext.resourceProvider.r(null, ImageCaptureAction(ridestatecontext, scope as e_2, vehicleId, third as String?, pricingPackageId, addonIds, ClickActionLambda(5, fifth as RideActions, vehicle2)))
                return Unit
            }
        }
    }
}
