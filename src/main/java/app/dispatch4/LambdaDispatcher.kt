/*
 * Routes one-argument calls to one of twenty-nine numbered callbacks, or to a fallback, using an
 * integer fixed when the object is built. The constructor's second argument is the object that the
 * chosen callback casts and uses. Each call casts the input and that captured object to the types
 * its branch expects, so a wrong pairing throws instead of returning. The object keeps no mutable
 * state of its own. Branches that exist only for side effects return Unit, and the others return a
 * computed value.
 */
package app.dispatch4

import Rc.M_2

import Ud.C1_2
import Ud.O_2
import Ud.P_2
import Ud.o0_2

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.e0_2

import app.dispatch.DisposableWrapper
import app.errors.IllegalEnumException
import app.phoneconfirmation.PhoneConfirmationViewModel
import app.phoneconfirmation.StartupTasksHandler
import app.ride.ui.JsonMapper
import app.ride.ui.TextResolver
import app.screen.ScreenHost
import app.wallet.WalletViewState

import payments.d0_2
import payments.v0_2

import ui.dropdown.D0_2
import ui.dropdown.H0_2
import ui.dropdown.J0_2
import ui.dropdown.L0_2
import ui.dropdown.N0_2
import ui.dropdown.X0_2

import cynoria.CynoRiaViewModel

import subscription.PurchaseErrorResult
import subscription.SubscriptionRepository

import java.util.Calendar
import java.util.Collections

import kotlin.jvm.functions.Function1

import tormevan.rider.data.payment.WalletResponse
import tormevan.rider.data.subscription.PurchaseResponseError

import wg.P0_2

/**
 * Single-argument callbacks chosen by [opcode]; [capture] is the object each one works on.
 */
class LambdaDispatcher(
    val opcode: Int,
    val capture: Any?,
) : Function1<Any?, Any?> {

    // The second argument is not kept.
    constructor(capture: b6.a_2, ignored: f.h_2) : this(19, capture)

    /**
     * The branch is picked on every call from the stored opcode, so one instance always takes the
     * same path. Any value outside 0 to 28, including a negative one, falls to the last branch.
     */
    override fun invoke(input: Any?): Any? {
        when (opcode) {
            // A null bitmap hides the view with GONE, so it takes no layout space. A non-null
            // bitmap makes the view visible before the bitmap is set.
            0 -> {
                val bitmap = input as Bitmap?
                val imageView = capture as ImageView
                if (bitmap != null) {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageBitmap(bitmap)
                } else {
                    imageView.visibility = View.GONE
                }

                return Unit
            }
            // A null captured object makes the lookup result null, so nothing runs. The
            // transaction is built and run only when a result exists and M() returns false.
            1 -> {
                val view = input as FragmentContainerView
                val fragmentManager = capture as e0_2?
                val fragment = fragmentManager?.B(view.id)
                if (fragment != null && !fragmentManager!!.M()) {
                    val trans = androidx.fragment.app.a_2(fragmentManager)
                    trans.k(fragment)
                    trans.i()
                }

                return Unit

            }
            // The input is passed to U on the captured node, and Unit is returned.
            2 -> {
                val density = input as N1.b_2
                (capture as androidx.compose.ui.node.a_2).U(density)
                return Unit

            }
            // autoTopUp becomes null whenever autoTopUpValue is null, whatever the enabled flag
            // holds. With a value of 20 and the flag false, it becomes false.
            3 -> {
                val walletViewState = input as WalletViewState
                return walletViewState.copy(
                    autoTopUp =
                    (capture as WalletResponse).let { response ->
                        response.autoTopUpValue?.let {
                            response.isAutoTopUpEnabled
                        }
                    })
            }
            // The input string is decoded against a type built for PurchaseResponseError and then
            // cast to PurchaseErrorResult?, so a null result passes through.
            4 -> {
                val str = input as String?
                val subscriptionRepository = capture as SubscriptionRepository

                return JsonMapper.fromJson(
                    subscriptionRepository.json.a(PurchaseResponseError::class.java), str
                ) as PurchaseErrorResult?
            }
            // Only a result whose a field equals -1 touches the host. Any other value returns Unit
            // with no change.
            5 -> {
                val result = input as h.a_2
                if (result.a == -1) {
                    val state = (capture as ScreenHost).state
                    val confirmed = true
                    val stateFlow = state.resultOk
                    stateFlow.p(null, confirmed)
                }
                return Unit

            }
            // A missing predicate accepts every input by returning true.
            6 -> {
                val predicate = (capture as U0.g_2).c
                return if (predicate != null) predicate.a(input) else true
            }
            // The input entry is paired with the captured object's identifier in a one-element
            // immutable list. Opcodes 11, 25, 27 and 28 build the same shape.
            7 -> {
                val entry = input as he.a_2
                val identifier = (capture as Ud.E_2).e
                return Collections.singletonList(Pair(identifier, entry))
            }
            // Candidates are filtered by rg.r_2.o on the input text and each candidate's a field,
            // with false passed as the third argument. The b fields of the kept candidates are
            // then collected, and that list is handed to Vf.n_2.G.
            8 -> {
                val text = input as String?
                val iteratorList = (capture as Ud.G_2).b as Iterable<*>

                val arrayList = ArrayList<Any?>()
                for (candidate in iteratorList) {
                    if (rg.r_2.o(
                            text, (candidate as ne.A_2).a, false
                        )
                    ) {
                        arrayList.add(candidate)
                    }
                }
                val arrayList2 = ArrayList<Any?>(Vf.p_2.o(arrayList, 10))
                for (candidate in arrayList) {
                    arrayList2.add((candidate as ne.A_2).b)
                }
                val result = Vf.n_2.G(arrayList2) as String?
                return result
            }
            // Three of the field-set modes for the captured object are handled: 0, 1 and 2. Any
            // other value throws IllegalEnumException. The result lists the a values of the chosen
            // ae.n_2 entries from O_2.a.
            9 -> {
                val countryCode = input as String?
                val fields: Set<*>

                when (w.q_2.l((capture as P_2).p)) {
                    0 -> {
                        // US, GB and CA drop both PostalCode and Name and return directly. Any
                        // other country code, such as FR, drops only Name. The comparison is
                        // case-sensitive, so "us" takes the second path.
                        if (countryCode == "US" || countryCode == "GB" || countryCode == "CA") {
                            val kept = ArrayList<Any?>()
                            for (field in O_2.a) {
                                val type = field as ae.n_2
                                if (type != ae.n_2.PostalCode && type != ae.n_2.Name) {
                                    kept.add(field)
                                }
                            }
                            val values = ArrayList<Any?>(Vf.p_2.o(kept, 10))
                            for (field in kept) {
                                values.add((field as ae.n_2).a)
                            }
                            return Vf.n_2.f0(values)
                        }
                        val kept = ArrayList<Any?>()
                        for (field in O_2.a) {
                            if (field as ae.n_2 == ae.n_2.Name) {
                                continue
                            }
                            kept.add(field)
                        }
                        val values = ArrayList<Any?>(Vf.p_2.o(kept, 10))
                        for (field in kept) {
                            values.add((field as ae.n_2).a)
                        }
                        fields = Vf.n_2.f0(values)
                    }

                    // Mode 1 keeps every field and mode 2 keeps none.
                    1 -> {
                        val all = O_2.a
                        val values = ArrayList<Any?>(Vf.p_2.o(all, 10))
                        for (field in all) {
                            values.add((field as ae.n_2).a)
                        }
                        fields = Vf.n_2.f0(values)
                    }

                    2 -> fields = emptySet<Any?>()
                    else -> throw IllegalEnumException()
                }

                return fields
            }
            // The input text is returned unchanged. The captured object is still cast, so a wrong
            // type throws.
            10 -> {

                val text = input as String?
                (capture as o0_2).a

                return text
            }
            // The input entry is paired with field d of the captured C1_2.
            11 -> {

                val entry = input as he.a_2
                val identifier = (capture as C1_2).d
                return Collections.singletonList(Pair(identifier, entry))
            }
            // Nothing is recorded once the observer's h flag is set. Otherwise the work runs while
            // holding a lock on observer.f.
            12 -> {

                val observer = capture as V0.w_2
                if (!observer.h) {
                    synchronized(observer.f) {
                        val scopeMap = observer.i
                        val currentScope = scopeMap.b
                        val currentToken = scopeMap.d
                        var values = scopeMap.c
                        // The values holder is created lazily. It is stored in scopeMap.c and
                        // registered against the current scope before the first use, so later
                        // calls in the same scope reuse it.
                        if (values == null) {
                            values = k0.o_2()
                            scopeMap.c = values
                            scopeMap.f.j(currentScope, values)
                        }
                        scopeMap.c(input, currentToken, currentScope, values)
                    }
                }
                return Unit
            }
            // An element that is the collection itself prints as a placeholder instead of
            // recursing into the collection's own toString without end. A null element prints as
            // "null".
            13 -> {

                return if (input === (capture as AbstractCollection<*>)) "(this Collection)" else input.toString()
            }
            // Either a key or a value that is the map itself is replaced by "(this Map)", again to
            // avoid endless recursion. A normal entry prints as key=value.
            14 -> {

                val mapEntry = input as Map.Entry<*, *>

                return (capture as AbstractMap<*, *>).let {
                    "" + (
                            if (mapEntry.key === it) "(this Map)" else mapEntry.key
                            ) + '=' + if (mapEntry.value !== it) mapEntry.value else "(this Map)"
                }
            }
            // The Context is only type-checked. The label is resolved from the captured view
            // model's details.
            15 -> {

                input as Context
                return TextResolver.resolve((capture as CynoRiaViewModel).details.label)

            }
            // The captured object is passed to A0 on the input, and the branch always returns
            // true.
            16 -> {

                (input as Z0.e_2).A0(capture as Z0.b_2)
                return true
            }
            // Path argument names, the b lists of every query argument, and the list in k are
            // combined through Vf.n_2.T. The result is true only when the given name is absent
            // from all of them, so a null name is checked like any other value.
            17 -> {

                val name = input as String?
                val deepLink = capture as Z3.w_2
                val pathArguments = deepLink.d
                val queryArguments = ArrayList<Any?>()
                for (query in (deepLink.h.value as Map<*, *>).values) {
                    Vf.t_2.s(queryArguments, (query as Z3.t_2).b)
                }

                return !Vf.n_2.T(
                    Vf.n_2.T(pathArguments, queryArguments),
                    deepLink.k.value as List<*>
                ).contains(name)
            }
            // The controller is created from the captured Context, and the bundle is handed to it
            // through A before it is returned.
            18 -> {

                val bundle = input as Bundle
                val controller = C5.m_2.b(capture as Context)
                controller.A(bundle)
                return controller
            }
            // The secondary constructor pairs with this branch by fixing opcode 19. The input is
            // only type-checked, and the captured object is wrapped with code 11.
            19 -> {

                input as L0.D_2
                return DisposableWrapper(11, capture as b6.a_2)
            }
            20 -> {

                input as M_2
                capture as bc.h_2
                Calendar.getInstance().timeInMillis
                return Unit
            }
            // The captured object is only type-checked. The input entry goes into a new d0_2 with
            // 0 as the first argument.
            21 -> {

                val entry = input as ne.a_2
                capture as v0_2
                return d0_2(0, entry)
            }
            // Each back-stack entry yields a new object that holds the captured c4.j_2 and the
            // entry, tagged with 2.
            22 -> {

                val entry = input as androidx.navigation.NavBackStackEntry
                return androidx.lifecycle.D_2(2, capture as c4.j_2, entry)
            }
            // A non-null key is first passed on to J. Elements then come from the keyed map, or
            // from the full list in b when the key is null. An unknown key gives an empty list.
            23 -> {

                val key = input as String?
                val controller = capture as ce.c_2
                if (key != null) {
                    controller.j.c.i.J(key)
                }
                val groups = controller.l
                val found = if (key != null) {
                    (groups.c as LinkedHashMap<String, *>)[key] as List<*>?
                } else {
                    groups.b as ArrayList<*>
                }
                val elements = (found ?: emptyList<Any?>()) as List<D0_2>
                for (element in elements) {
                    // An action is attached only when the element matches the J0_2, N0_2, L0_2
                    // chain and config is an ae.c_2 whose e returns true. Otherwise null is passed
                    // to o. Every element, matched or not, then receives g with controller.b.
                    if (element.a() == ui.dropdown.K_2.o) {
                        var action: X0_2? = null
                        val target = ((element as? J0_2)?.c as? N0_2)?.a as? L0_2
                        if (target != null) {
                            val config = controller.c
                            if ((config as? ae.c_2)?.e(key, controller.d) == true) {
                                action = X0_2(2131232035, 2132018084, true, cd.e_2(1, config))
                            }
                            (target.d as P0_2).o(action)
                        }
                    }
                    element.g(controller.b)
                }
                return elements
            }
            // An object is returned only when the input is false and the captured b flag is true.
            // Every other combination gives null.
            24 -> {

                val b = input as Boolean

                return if (!b && (capture as ce.o_2).b) {
                    ui.dropdown.F_2(2132018152, null)
                } else null
            }
            // The value is stored as a string and as a boolean, so true becomes the pair ("true",
            // true).
            25 -> {

                val booleanValue = input as Boolean
                val identifier = (capture as ce.p_2).a

                val e = Collections.singletonList(Pair(identifier, he.a_2(java.lang.Boolean.toString(booleanValue), booleanValue)))

                return e
            }
            // toInt truncates the number, so 2.7 reads the element at index 2.
            26 -> {

                val intValue = (input as Number).toInt()
                return (capture as ce.y_2).a.l().get(
                    intValue
                ) as String?
            }
            // The second argument is true only when the string's length equals config.b.a. For
            // example, with a limit of 10, "12345" gives false.
            27 -> {

                val str = input as String
                val config = capture as ce.O_2
                val field = config.a
                val entry = he.a_2(str, str.length == config.b.a)

                val result = Collections.singletonList(Pair(field, entry))

                return result
            }
            // Here the identifier comes from calling a() on the captured H0_2, not from reading a
            // field.
            28 -> {

                val entry = input as he.a_2
                val identifier = (capture as H0_2).a()

                val result = Collections.singletonList(Pair(identifier, entry))

                return result
            }
            else -> {

                // A new StartupTasksHandler for the captured view model is passed to tg.C_2.z,
                // together with the value derived from the input context.
                val coroutineContext = input as kotlin.coroutines.CoroutineContext

                tg.C_2.z(
                    tg.C_2.b(coroutineContext),
                    null,
                    0,
                    StartupTasksHandler(capture as PhoneConfirmationViewModel, null),
                    3
                )
                return Unit
            }
        }

    }

}
