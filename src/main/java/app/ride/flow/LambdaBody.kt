/*
 * Implements a zero-argument function whose behaviour is picked by the integer kind. invoke()
 * casts the three stored values first, second and third to the types its branch expects and runs
 * that branch. The secondary constructors fix kind for some branches and put their arguments into
 * the slots in the order invoke() reads them, so a mismatch between kind and the stored objects
 * fails with ClassCastException only when the function is called. Most branches hand work to a
 * view model, launch a coroutine job on a supplied scope, or call a stored callback, and then
 * return Unit. A few return the result of a call, or true.
 */
package app.ride.flow

import android.content.Context
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.Snapshot

import androidx.lifecycle.viewModelScope

import analytics.PostAccountDetails
import analytics.SendEventJob

import app.booking.BookingExtendedViewModel
import app.booking.ExtendBookingResultHandler
import app.booking.HideErrorHandler
import app.booking.HideLoadingAction
import app.booking.LoadBookingCalendarJob
import app.booking.LoadPairSuspend
import app.booking.LoadStringSuspend
import app.booking.ShowErrorHandler
import app.booking.ShowLoadingAction

import callbacks.ContextCallback

import app.maps.ui.OpenAddComment
import app.maps.ui.RequestRide

import confirm.ConfirmJob
import confirm.ConfirmState
import confirm.ConfirmViewModel
import confirm.StateReducers
import confirm.ViewModelReducer

import details.DetailOption
import app.payments2.PricingSummary

import app.DispatchAdapter

import endride.EndRideJob
import app.endride.EndRideViewModel

import fields.FieldValue

import ui.dropdown.SelectionCallbacks

import input.TextSubmitted

import app.invite.InviteViewModel
import app.invite.ShowShareDialogCoroutine

import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import app.navigation3.NavigateToCommand

import permission.LocationPermissionChecker

import app.rent.PagedLoadAction
import refresh.RefreshJob
import app.rent.RideStatusRefresh

import app.ride.RefreshViewModel
import app.ride.RideViewModel2

import tormevan.app.ui.screens.endridephoto.EndRidePhotoArgs
import tormevan.rider.data.payment.WalletResponse
import tormevan.rider.data.vehicle.SelectedPaymentMethod
import tormevan.rider.data.vehicle.Vehicle

import rides.RefreshViewModel2

import app.camera.compose.LocationRouteRegistrar

import support.AccountDetailsViewModel
import support.FieldChanges
import support.SaveDetailsResult
import support.SupportState

import unnamed.SheetNavigationJob

import app.wallet.TopUpRefreshEffect
import app.wallet.WalletViewModel

/**
 * Lambda body selected by [kind]; fields are [first], [second] and [third].
 */
class LambdaBody(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Kind 1: the loading state goes into first, the view model into second and the item into
     * third, matching the casts in branch 1.
     */
    constructor(handler: ItemListViewModel, item: DetailOption, state: L0.W_2) :
        this(1, state, handler, item, false)

    /**
     * Kind 4: label is discarded; target lands in second and value in third, so invoke() calls
     * target.d(action, value).
     */
    constructor(target: H0.k_2, action: () -> Any?, @Suppress("UNUSED_PARAMETER") label: String, value: N1.l) :
        this(4, action, target, value, false)

    /**
     * Kind 7: reference is discarded; changes, composer and providers fill first, second and third
     * respectively.
     */
    constructor(composer: L0.q_2, changes: M0.a_2, providers: L0.y0_2, @Suppress("UNUSED_PARAMETER") reference: L0.T_2) :
        this(7, changes, composer, providers, false)

    /**
     * Generic form for every other kind; the parameter list puts second before first, so callers
     * must pass the objects in this swapped order.
     */
    constructor(second: Any?, first: Any?, third: Any?, kind: Int) :
        this(kind, first, second, third, false)

    /**
     * Kind 5: the submit callback goes into first, the text state into second and the nullable
     * keyboard controller into third.
     */
    constructor(keyboardController: t1.E0_2?, onSubmit: A0.q_2, textState: L0.W_2) :
        this(5, onSubmit, textState, keyboardController, false)

    /**
     * Every cast below assumes the slots were filled to match kind, so a wrong pairing surfaces as
     * ClassCastException at invocation rather than at construction; kind 7 never returns normally.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {

                    // The boolean state is cleared before the option reaches the callback, so the
                    // callback already sees false.
                    0 -> {
                        (second as MutableState<Boolean>).value = false
                        (first as (DetailOption) -> Unit).invoke(third as DetailOption)
                        Unit
                    }

                    1 -> {
                        // While the list state reports loading, the tap is dropped and no
                        // ItemSelected event is sent.
                        if (!(first as State<ItemListState>).value.isLoading) {
                            (second as ItemListViewModel).onEvent(ItemSelected(third as DetailOption))
                        }
                        Unit
                    }

                    2 -> {
                        // The error callback is built up front but is only handed to EndRideJob on
                        // the path without photo texts.
                        val onError = ContextCallback(third as Context, 1)
                        val viewModel = second as EndRideViewModel
                        val args = viewModel.args
                        // A non-empty photo text list routes to the photo screen instead of
                        // launching EndRideJob.
                        if (args.endRidePhotoTexts.isNotEmpty()) {
                            val photoArgs = EndRidePhotoArgs(args.damageReportingEnabled, args.endRidePhotoTexts, args.vehicleId, args.rideId)
                            val json = Xb.C_2(Xb.z_2(0)).a(EndRidePhotoArgs::class.java).e(photoArgs)
                            // Escaping before URLEncoder.encode double-encodes these two
                            // characters: a '+' in the JSON becomes %2B and then %252B, and a '%'
                            // becomes %25 and then %2525, while other characters are encoded once.
                            val route = "endRidePhotoRoute/{argumentPlaceholder}".replace(
                                "{argumentPlaceholder}",
                                URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
                            )
                            val navOptions = Z3.H_2(true, false, -1, false, false, -1, -1, -1, -1)
                            viewModel.navigator.navigate(NavigateToCommand(route, navOptions, null))
                        } else {
                            // The loading flag is set synchronously, before the coroutine is
                            // launched.
                            viewModel.isLoading.value = true
                            (first as CoroutineScope).launch(block = EndRideJob(viewModel, onError, null))
                        }
                        Unit
                    }

                    3 -> {
                        // Same pattern as kind 2, with 2 passed to ContextCallback instead of 1.
                        val onError = ContextCallback(third as Context, 2)
                        val viewModel = second as ConfirmViewModel
                        // Only a state with canSubmit moves to loading and starts ConfirmJob;
                        // otherwise the state is updated through ViewModelReducer(viewModel, 1)
                        // and nothing is launched.
                        if ((viewModel.store.state.value as ConfirmState).canSubmit) {
                            viewModel.updateState(null, StateReducers.loading)
                            (first as CoroutineScope).launch(block = ConfirmJob(viewModel, onError, null))
                        } else {
                            viewModel.updateState(null, ViewModelReducer(viewModel, 1))
                        }
                        Unit
                    }

                    4 -> {
                        (second as H0.k_2).d(first as () -> Any?, third as N1.l)
                        Unit
                    }

                    5 -> {
                        // The controller is optional; when present it is cast to t1.g0_2 and a()
                        // is called on it before the text is submitted.
                        val keyboardController = third as t1.E0_2?
                        if (keyboardController != null) {
                            (keyboardController as t1.g0_2).a()
                        }
                        // The text is read from the state's current value at the moment of
                        // submission.
                        val text = (second as MutableState<G1.w_2>).value.a.a
                        (first as (TextSubmitted) -> Unit).invoke(TextSubmitted(text))
                        Unit
                    }

                    6 -> {
                        // The job is launched only when the function held by the sheet state
                        // returns true for Expanded; the branch returns true either way.
                        if (((second as androidx.compose.material3.SheetState).c.b as (J0.K0_2) -> Boolean).invoke(J0.K0_2.Expanded)) {
                            (first as CoroutineScope).launch(block = J0.m0_2(third as androidx.compose.material3.SheetState, null))
                        }
                        true
                    }

                    7 -> {
                        // Always throws; the swapped composer state is restored on the way out.
                        val composer = second as L0.q_2
                        val writer = composer.L
                        val changes = first as M0.a_2
                        val providers = third as L0.y0_2
                        // Each swapped field is saved before it is replaced and restored by the
                        // finally at the same nesting depth, so restores run innermost first: e,
                        // then F, n and u, then b.
                        val previousChanges = writer.b
                        try {
                            writer.b = changes
                            val previousProviders = composer.F
                            val previousNodeIndices = composer.n
                            val previousOverrides = composer.u
                            // n and u are set to null rather than replaced for the duration of the
                            // swap.
                            composer.n = null
                            composer.u = null
                            try {
                                composer.F = providers
                                val previousImplicitRootStart = writer.e
                                try {
                                    writer.e = false
                                    throw NullPointerException()
                                } finally {
                                    writer.e = previousImplicitRootStart
                                }
                            } finally {
                                composer.F = previousProviders
                                composer.n = previousNodeIndices
                                composer.u = previousOverrides
                            }
                        } finally {
                            writer.b = previousChanges
                        }
                    }

                    8 -> {
                        val viewModel = second as RefreshViewModel2
                        // When a refresh is needed, RefreshJob and PagedLoadAction start as two
                        // independent coroutines on the same scope, so neither waits for the
                        // other; otherwise only RideStatusRefresh runs.
                        val shouldRefresh = viewModel.shouldRefresh()
                        val scope = first as CoroutineScope
                        if (shouldRefresh) {
                            scope.launch(block = RefreshJob(viewModel, null))
                            scope.launch(block = PagedLoadAction(third as o0.B0_2, null))
                        } else {
                            scope.launch(block = RideStatusRefresh(viewModel, null))
                        }
                        Unit
                    }

                    // The vehicle id goes to the first callback, and only after that is the third
                    // function run.
                    9 -> {
                        (first as (Int?) -> Unit).invoke((second as Vehicle).id)
                        (third as () -> Any?).invoke()
                        Unit
                    }

                    10 -> {
                        // With permission the view model refresh is launched; without it the
                        // navigator receives the location route command and no refresh starts.
                        val hasPermission = (second as LocationPermissionChecker).hasPermission()
                        val viewModel = third as RideViewModel2
                        if (hasPermission) {
                            (first as CoroutineScope).launch(block = RefreshViewModel(viewModel, null))
                        } else {
                            viewModel.navigator.navigate(LocationRouteRegistrar.command())
                        }
                        Unit
                    }

                    11 -> {
                        val selectedPaymentMethod = (first as State<SelectedPaymentMethod?>).value
                        // With no selection, null is passed as the payment method id; the second
                        // argument is the string state's current value, which may also be null.
                        val paymentMethodId = if (selectedPaymentMethod != null) selectedPaymentMethod.id else null
                        val value = (third as State<String?>).value
                        (second as (String?, String?) -> Any?).invoke(paymentMethodId, value)
                        Unit
                    }

                    12 -> {
                        // OpenAddComment is built from the text in second and the ride id of the
                        // request in third.
                        val rideId = (third as RequestRide).rideId
                        val text = second as String
                        (first as (OpenAddComment) -> Unit).invoke(OpenAddComment(text, rideId))
                        Unit
                    }

                    13 -> {
                        val viewModel = second as WalletViewModel
                        // A null wallet leaves selectedIndex untouched, but TopUpRefreshEffect is
                        // still launched below.
                        val wallet = viewModel.walletStore.state.value as WalletResponse?
                        if (wallet != null) {
                            Snapshot.withMutableSnapshot {
                                val position = wallet.position
                                // position is read as one-based: position 3 gives index 2, and a
                                // null position gives 0; the write runs inside a mutable snapshot,
                                // so it is applied as a single snapshot change.
                                viewModel.selectedIndex = if (position != null) position - 1 else 0
                            }
                        }
                        (first as CoroutineScope).launch(block = TopUpRefreshEffect(third as D0.i2_2, null))
                        Unit
                    }

                    // Launches SheetNavigationJob with the nav controller and the value in third,
                    // and returns Unit without waiting.
                    14 -> {
                        (second as CoroutineScope).launch(block = SheetNavigationJob(first as androidx.navigation.NavHostController, third as D0.i2_2, null))
                        Unit
                    }

                    15 -> {
                        // A null map makes every field read below null.
                        val map = (first as State<Map<SelectionCallbacks, FieldValue?>?>).value
                        val isChecked = (third as State<Boolean>).value
                        val viewModel = second as AccountDetailsViewModel
                        // isSaving is reset before the result is built and delivered.
                        viewModel.isSaving.value = false
                        val riderName = map?.get(SelectionCallbacks.RIDER_NAME)?.text
                        val phoneNumber = map?.get(SelectionCallbacks.PHONE_NUMBER)?.text
                        val vehicleName = map?.get(SelectionCallbacks.VEHICLE_NAME)?.text
                        val vehicleMake = map?.get(SelectionCallbacks.VEHICLE_MAKE)?.text
                        val vehicleModel = map?.get(SelectionCallbacks.VEHICLE_MODEL)?.text
                        val vehicleLicensePlate = map?.get(SelectionCallbacks.VEHICLE_LICENSE_PLATE)?.text
                        val paymentCardToken = map?.get(SelectionCallbacks.PAYMENT_CARD_TOKEN)?.text
                        // The summary holds every field except the rider name and the company id,
                        // which go straight into SupportState.
                        val pricingSummary = PricingSummary(phoneNumber, vehicleName, vehicleMake, vehicleModel, vehicleLicensePlate, paymentCardToken)
                        val companyId = map?.get(SelectionCallbacks.COMPANY_ID)?.text
                        val supportState = SupportState(riderName, pricingSummary, companyId, isChecked)
                        // The analytics event is sent only when a vehicle name is present; the
                        // save result further down is delivered either way.
                        if (vehicleName != null) {
                            val savedState = viewModel.savedState
                            val value2 = savedState.value
                            // hasPaymentMethod reflects the saved details, not the token just
                            // entered.
                            val hasPaymentMethod = value2?.riderSupportDetails?.paymentCardToken != null
                            val originalDetails = savedState.value?.riderSupportDetails
                            // Each line adds one FieldChanges.count result to the running total,
                            // with a null on either side compared as an empty string, so
                            // totalChangedFields is the sum of six counts, from phone number
                            // through payment card token.
                            val phoneNumberChanges = FieldChanges.count(phoneNumber ?: "", originalDetails?.phoneNumber ?: "")
                            val vehicleNameChanges = FieldChanges.count(vehicleName, originalDetails?.vehicleName ?: "") + phoneNumberChanges
                            val vehicleMakeChanges = FieldChanges.count(vehicleMake ?: "", originalDetails?.vehicleMake ?: "") + vehicleNameChanges
                            val vehicleModelChanges = FieldChanges.count(vehicleModel ?: "", originalDetails?.vehicleModel ?: "") + vehicleMakeChanges
                            val vehicleLicensePlateChanges = FieldChanges.count(vehicleLicensePlate ?: "", originalDetails?.vehicleLicensePlate ?: "") + vehicleModelChanges
                            val totalChangedFields = FieldChanges.count(paymentCardToken ?: "", originalDetails?.paymentCardToken ?: "") + vehicleLicensePlateChanges
                            val tracker = viewModel.tracker
                            val event = PostAccountDetails(vehicleName, hasPaymentMethod, totalChangedFields)
                            // The event is sent from a fresh CoroutineScope built on the tracker's
                            // context rather than from a scope passed into this lambda.
                            CoroutineScope(tracker.context).launch(block = SendEventJob(tracker, event, null))
                        }
                        val result = SaveDetailsResult(supportState)
                        val onResult = viewModel.listener.onResult
                        // When no result callback is set, the result is built and dropped.
                        if (onResult != null) {
                            onResult.invoke(result)
                        }
                        Unit
                    }

                    16 -> {
                        // Both dates are read at invocation time and formatted with
                        // ISO_LOCAL_DATE_TIME.
                        val startDate = (second as MutableState<LocalDateTime>).value
                        val endDate = (third as MutableState<LocalDateTime>).value
                        val viewModel = first as BookingExtendedViewModel
                        val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
                        val formattedEndDate = endDate.format(formatter)
                        // With an existing booking id, only the end date is sent, through the
                        // extend handlers; without one, both dates are formatted and go to the
                        // calendar load path. The trailing null and 32 are passed unchanged in
                        // both calls.
                        if (viewModel.bookingArgs.bookingId != null) {
                            val scope = viewModel.viewModelScope
                            DispatchAdapter.execute(viewModel.requests, scope, HideLoadingAction(viewModel, null), LoadStringSuspend(viewModel, formattedEndDate, null), ExtendBookingResultHandler(viewModel, null), ShowErrorHandler(viewModel, null), null, 32)
                        } else {
                            val formattedStartDate = startDate.format(formatter)
                            val scope = viewModel.viewModelScope
                            DispatchAdapter.execute(viewModel.requests, scope, ShowLoadingAction(viewModel, null), LoadPairSuspend(viewModel, formattedStartDate, formattedEndDate, null), LoadBookingCalendarJob(viewModel, formattedStartDate, formattedEndDate, null), HideErrorHandler(viewModel, null), null, 32)
                        }
                        Unit
                    }

                    17 -> {
                        // The branch returns whatever k9.u_2 returns.
                        k9.u_2((second as k9.t_2).d, first as (Any?, Any?) -> Any?, third)
                    }

                    18 -> {
                        // Both flows are sampled once at invocation, not collected, and the
                        // callback's result is returned.
                        val value = (first as StateFlow<Any?>).value
                        val value1 = (third as StateFlow<Any?>).value
                        (second as (Any?, Any?) -> Any?).invoke(value, value1)
                    }

                    19 -> {
                        // The steps below run in a fixed order over the children of
                        // delegate.w_3.a: per-child fields are saved and reset, a flag is cleared,
                        // a lookahead flag is optionally copied, first.l0().b() is called, the
                        // flag is reset, and finally g (saved before the call) is compared with h
                        // (read after it).
                        val delegate = second as s1.K_2
                        val layoutDelegate = delegate.w_3
                        layoutDelegate.j = 0
                        val children = layoutDelegate.a.u()
                        val count = children.c
                        if (count > 0) {
                            val content = children.a
                            var i = 0
                            do {
                                // Each child's h is copied into g and h is set to Int.MAX_VALUE;
                                // an i of 2 becomes 3, and any other value is left alone.
                                val child = (content[i] as androidx.compose.ui.node.a_2).x.p
                                child.g = child.h
                                child.h = Int.MAX_VALUE
                                if (child.i == 2) {
                                    child.i = 3
                                }
                            } while (++i < count)
                        }
                        val layoutDelegate2 = delegate.w_3
                        val children2 = layoutDelegate2.a.u()
                        val count2 = children2.c
                        if (count2 > 0) {
                            val content = children2.a
                            var i = 0
                            do {
                                (content[i] as androidx.compose.ui.node.a_2).x.p.p.d = false
                            } while (++i < count2)
                        }
                        val lookahead = delegate.e().H
                        val owner = third as s1.N_2
                        // When delegate.e().H is non-null, its g is copied onto each child
                        // lookahead; children whose A0() returns null are skipped.
                        if (lookahead != null) {
                            val placingForAlignment = lookahead.g
                            val list = owner.a.m()
                            val size = list.size
                            for (i in 0 until size) {
                                val childLookahead = ((list[i] as androidx.compose.ui.node.a_2).w_3.d as s1.Z_2).A0()
                                if (childLookahead != null) {
                                    childLookahead.g = placingForAlignment
                                }
                            }
                        }
                        (first as s1.Q_2).l0().b()
                        // The copied flag is cleared again afterwards, checked against H as it is
                        // now, not as it was before the call.
                        if (delegate.e().H != null) {
                            val list = owner.a.m()
                            val size = list.size
                            for (i in 0 until size) {
                                val childLookahead = ((list[i] as androidx.compose.ui.node.a_2).w_3.d as s1.Z_2).A0()
                                if (childLookahead != null) {
                                    childLookahead.g = false
                                }
                            }
                        }
                        val node = layoutDelegate2.a
                        val children3 = node.u()
                        val count3 = children3.c
                        if (count3 > 0) {
                            val content = children3.a
                            var i = 0
                            do {
                                val child = (content[i] as androidx.compose.ui.node.a_2).x.p
                                val previousOrder = child.g
                                val currentOrder = child.h
                                // j0() runs only for a child whose h is still Int.MAX_VALUE and
                                // whose g differs: a child with h = 4 before the call that was not
                                // reassigned has g = 4 and h = Int.MAX_VALUE, so j0() runs; a
                                // child whose h was already Int.MAX_VALUE has g equal to h and is
                                // skipped.
                                if (previousOrder != currentOrder && currentOrder == Int.MAX_VALUE) {
                                    child.j0()
                                }
                            } while (++i < count3)
                        }
                        val children4 = node.u()
                        val count4 = children4.c
                        if (count4 > 0) {
                            val content = children4.a
                            var i = 0
                            do {
                                val lines = (content[i] as androidx.compose.ui.node.a_2).x.p.p
                                // Each child's p.p.e takes the value of d, which was set to false
                                // in the second pass unless it was changed since.
                                lines.e = lines.d
                            } while (++i < count4)
                        }
                        Unit
                    }

                    20 -> {
                        (second as CoroutineScope).launch(block = ShowShareDialogCoroutine(first as InviteViewModel, third as Context, null))
                        Unit
                    }

                    21 -> {
                        // The current state value and the range held by owner.c.e are passed to
                        // C0.g_2, and that result is passed with owner and third to t0.j_2, whose
                        // result is returned.
                        val value = (second as State<t0.f_2>).value
                        val owner = first as t0.x_2
                        val range = (owner.c.e as u0.G_2).value as og.h_2
                        val content = C0.g_2(range, value)
                        t0.j_2(owner, value, third as t0.b_2, content)
                    }

                    22 -> {
                        val view: View = second as t1.a_2
                        // The listener in first is removed from the view, then third is removed
                        // from the collection at w5.j_2.e(view).a.
                        view.removeOnAttachStateChangeListener(first as a8.n_2)
                        w5.j_2.e(view).a.remove(third as t1.H0_2)
                        Unit
                    }

                    23 -> {
                        val content = (second as State<ig.f_2<*, *, *, *>>).value
                        val onEvent = (first as State<(Any?) -> Unit>).value
                        // The count comes from invoking the third function and truncating the
                        // Number it returns with toInt().
                        val count = (third as () -> Number).invoke().toInt()
                        w0.p_2(content, onEvent, count)
                    }

                    else -> {
                        // Reached for any kind not listed above, including negatives and values
                        // above 23.
                        val coordinates = first as q1.r_2
                        val boundsProvider = third as () -> c1.d_2?
                        val node = second as x0.m_2
                        val rect = x0.m_2.z0(node, coordinates, boundsProvider)
                        // A null rect from z0 makes the branch return null.
                        if (rect != null) {
                            val parent = node.p
                            // Throws IllegalStateException when N1.k_2.a(parent.w, 0L) returns
                            // true, before any offset is computed.
                            if (N1.k_2.a(parent.w, 0L)) {
                                throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                            }
                            // The rect is shifted by the negations of c1.c_2.d and c1.c_2.e of the
                            // offset from parent.C0, and the shifted rect is returned.
                            val offset = parent.C0(rect, parent.w)
                            rect.f(app.ui2.X_2.a(-c1.c_2.d(offset), -c1.c_2.e(offset)))
                        } else {
                            null
                        }
                    }
                }
}
