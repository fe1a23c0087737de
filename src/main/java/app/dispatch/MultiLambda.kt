/*
 * A no-argument function whose behaviour is picked by kind: each case casts the receiver fixed at
 * construction. It then either returns a value built from it, such as a text field value, a
 * descriptor or a grouped map, or updates it and returns Unit or true. ContentLambda passes kind 0
 * so that state.d() runs only when the function is invoked. Kind 11 builds a polymorphic
 * descriptor by pairing with MultiFunction1 case 8, and kinds outside 0 to 28 fall to the last
 * branch, which resumes a recomposer frame awaiter.
 */
package app.dispatch

import A0.d1_2
import A0.h1_2
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.material3.SheetState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Recomposer
import dialogs.DialogViewModel
import entry.EntryViewModel
import form.FormViewModel
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import location.LocationServicesProvider
import navigation.RouteCommand
import tormevan.rider.data.payment.InputField
import rides.RidesViewModel
import session.SessionStatus
import session.SessionViewModel
import taxi.TaxiViewModel

class MultiLambda(
    val kind: Int,
    val receiver: Any?,
) : () -> Any? {
    /**
     * Fixes kind at 27, whose branch throws NullPointerException; the reference argument is not
     * stored.
     */
    constructor(composer: ComposerImpl, reference: L0.T_2) : this(27, composer)

    override fun invoke(): Any? =
        when (kind) {
            0 -> (receiver as h1_2).d()
            1 -> d1_2(receiver as p0.g0_2, 0f)
            2 -> {
                val manager = receiver as A1.a_2
                C1.a_2(
                    (manager.c as I1.c_2).g.textLocale,
                    (manager.d as B1.A_2).d.text,
                )
            }
            3 -> {
                val text = (receiver as InputField).defaultValue
                L0.r_2.R(G1.w_2(text, 0L, 6), L0.P_2.e)
            }
            4 -> {
                // Clears the value first, then makes the three s1.f_2 calls in the order t, s, r,
                // and reports true; kind 5 does the same for its own processor type.
                val processor = receiver as B0.h_2
                processor.B.value = null
                s1.f_2.t(processor)
                s1.f_2.s(processor)
                s1.f_2.r(processor)
                true
            }
            5 -> {
                val processor = receiver as B0.k_2
                processor.y.value = null
                s1.f_2.t(processor)
                s1.f_2.s(processor)
                s1.f_2.r(processor)
                true
            }
            6 -> {
                val layout = (receiver as B1.A_2).d
                B1.h_2(layout)
            }
            7 -> {
                (receiver as Bd.n_2).h.invoke()
                Unit
            }
            8 -> app.ui2.X_2.h((receiver as C0.j_2).a())
            9 -> D0.a1_2.a(receiver as D0.a1_2).T(D0.Z0_2.c)
            10 -> (receiver as D0.I0_2).i.value as Map<*, *>
            11 -> {
                val serializer = receiver as Eg.e_2
                val descriptor =
                    app.ui2.J5_2.c(
                        "kotlinx.serialization.Polymorphic",
                        Gg.c_2.b,
                        arrayOf<Gg.g_2>(),
                        MultiFunction1(8, serializer),
                    )
                Gg.b_2(descriptor, serializer.a)
            }
            12 -> {
                val context = (receiver as LocationServicesProvider).context
                Z6.c_2(context, Z6.c_2.l, F6.b_2.F0, F6.g_2.c)
            }
            13 -> {
                (receiver as RidesViewModel).dialogVisible.value = false
                Unit
            }
            14 -> ((receiver as A4.c_2).a as View)
                .context
                .getSystemService("input_method") as InputMethodManager
            15 -> BaseInputConnection((receiver as G1.z_2).a, false)
            16 -> {
                val descriptor = receiver as Gg.h_2
                Ig.c0_2.f(descriptor, descriptor.k)
            }
            17 -> {
                val status = SessionStatus.NONE
                (receiver as SessionViewModel).updateStatus(null, status)
                Unit
            }
            18 -> {
                val state = receiver as H0.k_2
                (state.g.value != null && state.h.value != null)
            }
            19 -> (receiver as FormViewModel).screenState
            20 -> {
                val text = (receiver as EntryViewModel).input.text
                // Both selection arguments are the text length, so for "abc" both are 3 and the
                // selection sits collapsed at the end of the text.
                val selection = I.q_2.b(text.length, text.length)
                L0.r_2.R(G1.w_2(text, selection, 4), L0.P_2.e)
            }
            21 -> {
                val controller = receiver as I0.a_2
                // Flips the stored flag, so two calls restore the original value.
                val updated = !(controller.j.value as Boolean)
                controller.j.value = updated
                Unit
            }
            22 -> {
                val presenter = receiver as TaxiViewModel
                val destination = RouteCommand("taxiScheduledRidesRoute", true)
                presenter.navigator.navigate(destination)
                Unit
            }
            23 -> {
                val density = (receiver as SheetState).d
                // Without an attached density this throws instead of returning a value.
                if (density != null) {
                    density.T(125)
                } else {
                    throw IllegalArgumentException(
                        "SheetState did not have a density attached. Are you using SheetState with " +
                            "BottomSheetScaffold or ModalBottomSheet component?",
                    )
                }
            }
            24 -> {
                val manager = receiver as K1.b_2
                // Returns null when the stored value equals c1.f_2.c or c1.f_2.f accepts it; only
                // other values are passed to manager.a.b.
                if (
                    (manager.c.value as c1.f_2).a != c1.f_2.c &&
                    !c1.f_2.f((manager.c.value as c1.f_2).a)
                ) {
                    val packedSize = (manager.c.value as c1.f_2).a
                    manager.a.b(packedSize)
                } else {
                    null
                }
            }
            25 -> (receiver as K4.n_2).r.value as U4.i_2
            26 -> {
                (receiver as DialogViewModel).dialogVisible.value = false
                Unit
            }
            27 -> throw NullPointerException()
            28 -> {
                // Groups the entries by key, joined with the object key when one is set.
                val states = HashMap<Any, LinkedHashSet<Any?>>()
                val pending = receiver as L0.h0_2
                val size = pending.a.size
                for (index in 0 until size) {
                    val keyInfo = pending.a[index] as L0.L_2
                    // An entry with b set is keyed by the pair of a and b, so entries that share a
                    // but differ in b land in separate sets. Each LinkedHashSet keeps the order
                    // the entries appear in pending.a and drops repeats of the same entry.
                    val key: Any =
                        if (keyInfo.b != null) {
                            L0.K_2(keyInfo.a, keyInfo.b)
                        } else {
                            keyInfo.a
                        }
                    states.getOrPut(key) { LinkedHashSet() }.add(keyInfo)
                }
                states
            }
            else -> {
                // Takes the frame continuation from x() under the recomposer.b lock. If the state
                // is ShuttingDown or earlier in enum order, it throws a CancellationException
                // whose cause is d, as stored by MultiFunction1 case 19. Otherwise the
                // continuation, which may be null, is resumed only after the lock is released, so
                // the resumed code does not run while the lock is held.
                val recomposer = receiver as Recomposer
                var runFrame: Continuation<Unit>? = null
                synchronized(recomposer.b) {
                    runFrame = recomposer.x()
                    if (
                        (recomposer.r.value as Recomposer.State) <=
                        Recomposer.State.ShuttingDown
                    ) {
                        val error =
                            CancellationException(
                                "Recomposer shutdown; frame clock awaiter will " +
                                    "never resume",
                            )
                        error.initCause(recomposer.d)
                        throw error
                    }
                }
                runFrame?.resume(Unit)
                Unit
            }
        }
}
