/*
 * Implements a zero-argument function whose body is chosen by the integer arity. Ids 0 to 28 each
 * cast the single captured object to their own type and perform one short action, and any other id
 * runs the last branch. The actions include completing or invoking callbacks, reading values,
 * building StateFlows, opening a SQLiteOpenHelper or SharedPreferences, walking view parents and
 * searching a node tree. The instance keeps only the id and the capture, so each invoke acts on
 * the capture anew.
 */
package app.ui3

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.database.QueryCallable
import app.localization.DefaultLocalizationRepository
import app.localization.LocalizationRepository
import app.localization.data.DefaultLocalizationFlowBlock
import app.localization.data.LocalizationFlowBlock
import app.localization.data.LocalizationState
import com.google.android.gms.maps.model.LatLng
import com.stripe.android.view.CardNumberEditText
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * arity is fixed at construction and picks the branch; capture must have the type that branch
 * casts to, or invoke throws ClassCastException.
 */
class DispatchLambda(
    private val arity: Int,
    private val capture: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    // Runs the body selected by the id given at construction.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every id from 0 to 28 returns inside its own branch, so only other ids pass through the
        // empty else.
        when (arity) {
            0 -> {
                val arg = Unit
                // complete yields true only for the call that completes the deferred; later
                // invocations return false.
                return (capture as CompletableDeferred<Unit>).complete(arg)
            }
            1 -> {
                (capture as ae.c_2).c().invoke()
                return Unit
            }
            2 -> {
                (capture as ce.f_2).b?.invoke()
                return Unit
            }
            3 -> {
                val item = capture as cj.b_2
                val arg = item.I.a()
                val res = Ci.j_2(arg, 17)
                // The StateFlow lives in the ViewModel's scope and keeps its upstream for 5
                // seconds after the last collector leaves. It reads false until the first
                // emission.
                return res.stateIn(item.viewModelScope, SharingStarted.WhileSubscribed(5000), false)
            }
            4 -> {
                // A null from G, a status that is not d4.L_2, or one whose a is not REFRESH all
                // end in null.
                val arg = Vf.n_2.G((((capture as d4.I_2).b.a as C0.g_2).c as L.h_2).b()) as d4.P_2?
                if (arg is d4.L_2) {
                    val status = arg
                    if (status.a == d4.G_2.REFRESH) {
                        return status
                    }
                }
                return null
            }
            5 -> {
                val item = (capture as e4.b_2).k
                item.d(Unit)
                return Unit
            }
            6 -> {
                return (capture as dd.m_2).h
            }
            7 -> {
                return (capture as de.d_2).b.value as Boolean
            }
            8 -> {
                // Any Number works: an Int 3 gives 3.0f, and a Double 0.25 gives 0.25f.
                return ((capture as e5.h_2).value as Number).toFloat()
            }
            9 -> {
                val item = capture as LocalizationRepository
                val arg = item.dao
                // The SELECT over the localization table goes to h4.d_2 with that table name and
                // QueryCallable; its flow and the LocalizationFlowBlock flow are both passed to
                // wg.q0_2.
                val query = h4.t_2.g(0, "SELECT * FROM localization")
                val arg3 = wg.x0_2(h4.d_2(arg.database, arrayOf("localization"), QueryCallable(2, arg, query), null))
                val arg5 = wg.x0_2(LocalizationFlowBlock(item, null))
                val res = wg.q0_2(arg3, arg5, C2.q_2(3, null))
                val arg21 = SharingStarted.WhileSubscribed(5000)
                val arg24 = LocalizationState(emptyList())
                // Collectors see LocalizationState with an empty list until the first value; the
                // scope is built afresh from item.dispatcher on each invoke.
                return res.stateIn(CoroutineScope(item.dispatcher), arg21, arg24)
            }
            10 -> {
                val item = capture as DefaultLocalizationRepository
                val arg5 = wg.I_2(DefaultLocalizationFlowBlock(item, null))
                return arg5.stateIn(CoroutineScope(item.dispatcher), wg.F0.b, null)
            }
            11 -> {
                val attachAction = capture as h1.J_2
                val current = attachAction.k
                val h2 = attachAction.h
                // The counter moves only when k equals its current value. With k = 4 and h() = 4
                // it becomes 5, and a repeat with the same k sees 5 and does nothing.
                if (current == h2.h()) {
                    h2.i(h2.h() + 1)
                }
                return Unit
            }
            12 -> {
                val param1 = capture as R7.p_2
                val sql = param1.e()
                val database = param1.a as h4.q_2
                // a() and b() run on the database before sql is handed down the g().J().g chain,
                // whose result is returned.
                database.a()
                database.b()
                return database.g().J().g(sql)
            }
            13 -> {
                // Mode 0 is Context.MODE_PRIVATE; each call with this name opens the same
                // preferences file.
                return (capture as hd.g_2).a.getSharedPreferences("DefaultPrefsRepository", 0)
            }
            14 -> {
                return (capture as nd.e_2).a().g()
            }
            15 -> {
                val item = capture as Jj.o_2
                val arg5 = d7.m_2.b(item.a.b())
                return Ad.d_2(5, arg5, item)
            }
            16 -> {
                val item = (capture as app.parcel2.Q_2).I
                item.b?.invoke(id.p_2.a)
                return Unit
            }
            17 -> {
                val item = capture as LatLng
                return k9.b0_2(item)
            }
            18 -> {
                return (capture as wg.N0_2).value
            }
            19 -> {
                return (capture as m1.d_2).c
            }
            20 -> {
                return (capture as m1.g_2).y0()
            }
            21 -> {
                val open = Build.VERSION.SDK_INT
                val item = capture as m4.g_2
                val helper: SQLiteOpenHelper
                // On API 23 and above, with a non-null name and item.d set, the file is placed in
                // noBackupFilesDir, which Android excludes from backups, so a name such as app.db
                // becomes an absolute path there. Otherwise item.b is passed as given. Write-ahead
                // logging follows item.g either way.
                if (open >= 23 && item.b != null && item.d) {
                    val dbName = File(item.a.noBackupFilesDir, item.b).absolutePath
                    helper = m4.f_2(item.a, dbName, m4.c_2(), item.c, item.e)
                } else {
                    helper = m4.f_2(item.a, item.b, m4.c_2(), item.c, item.e)
                }
                helper.setWriteAheadLoggingEnabled(item.g)
                return helper
            }
            22 -> {
                val item = capture as androidx.fragment.app.H_2
                val application = item.application
                val arg5 = U3.k_2(item, Kc.f_2(3, application))
                return arg5.F(ne.A0_2::class.java) as ne.A0_2
            }
            23 -> {
                return (capture as CardNumberEditText).B
            }
            24 -> {
                val action = capture as ne.J0_2
                action.g = true
                return Unit
            }
            25 -> {
                val data = capture as ne.I0_2
                // Referer is added only when data.C.n is non-null, so headers may be empty. Map
                // plus applies headers last, so a Referer already in arg5.h(null) is replaced by
                // data.C.n.
                val headers = buildMap {
                    val originalUrl = data.C.n
                    if (originalUrl != null) {
                        put("Referer", originalUrl)
                    }
                }
                val arg5 = Xi.b_2(28, false)
                val tag = bc.l0_2.e
                return arg5.h(null) + headers
            }
            26 -> {
                val transformResult = androidx.compose.foundation.gestures.a_2.c
                val isInViewport = capture as o0.u_2
                val isPressed = org.bouncycastle.jcajce.provider.digest.a_2.a(isInViewport, transformResult) as Boolean
                // If the check is false, the view's parents are walked. The first ViewGroup whose
                // shouldDelayChildPressedState() is true gives true, and a parent that is not a
                // ViewGroup gives false. For a view in a FrameLayout in a ScrollView, FrameLayout
                // says false and ScrollView says true, so the result is true.
                if (!isPressed) {
                    val parent = o0.x_2.b
                    var currentView = (s1.f_2.o(isInViewport, t1.P_2.f) as View).parent
                    while (true) {
                        if (currentView !is ViewGroup) {
                            return false
                        }
                        if (currentView.shouldDelayChildPressedState()) {
                            break
                        }
                        currentView = currentView.parent
                    }
                }
                return true
            }
            27 -> {
                val data = capture as o0.J_2
                var scanElement: X0.l? = data.a
                var pending: N0.g_2? = null
                val traversalMask5 = b1.i_2.p

                // The first phase follows delegates from data.a: a b1.t_2 ends the search, and an
                // s1.m_2 with the 0x400 bit in c is replaced by its delegates carrying that bit. A
                // single such delegate is followed directly. With several, all go into pending and
                // the next element comes from s1.f_2.e(pending).
                search@ while (true) {
                    // A null element switches to the tree walk below, which never goes back to the
                    // search loop; it returns a match result or false.
                    if (scanElement == null) {
                        val root = data.a
                        if (!root.m) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        val scanStack = N0.g_2(arrayOfNulls<X0.l>(16))
                        val child = root.f
                        if (child == null) {
                            s1.f_2.b(scanStack, root)
                        } else {
                            scanStack.b(child)
                        }

                        while (scanStack.m()) {
                            // A node whose d lacks the 0x400 bit is not searched itself; it is
                            // passed with the stack to s1.f_2.b and the loop goes on.
                            var node: X0.l? = scanStack.o(scanStack.c - 1) as X0.l
                            if ((node!!.d and 0x400) == 0) {
                                s1.f_2.b(scanStack, node)
                                continue
                            }
                            while (node != null) {
                                // Along the f chain, only the first node with the bit in c is
                                // searched, using the same delegate expansion as the first phase.
                                // The break then leaves the chain even without a match.
                                if ((node.c and 0x400) != 0) {
                                    var nodePending: N0.g_2? = null
                                    nodes@ while (node != null) {
                                        if (node is b1.t_2) {
                                            val found = node
                                            // A match whose y0().a is true goes to w5.g_2.i;
                                            // otherwise y5.c_2.f receives it with 7 and the mask.
                                            if (found.y0().a) {
                                                return w5.g_2.i(found)
                                            }
                                            return y5.c_2.f(found, 7, traversalMask5)
                                        }
                                        if ((node.c and 0x400) != 0 && node is s1.m_2) {
                                            var nextDelegate = node.o
                                            var count = 0
                                            while (nextDelegate != null) {
                                                if ((nextDelegate.c and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        node = nextDelegate
                                                    } else {
                                                        if (nodePending == null) {
                                                            nodePending = N0.g_2(arrayOfNulls<X0.l>(16))
                                                        }
                                                        if (node != null) {
                                                            nodePending.b(node)
                                                            node = null
                                                        }
                                                        nodePending.b(nextDelegate)
                                                    }
                                                }
                                                nextDelegate = nextDelegate.f
                                            }
                                            if (count == 1) {
                                                continue@nodes
                                            }
                                        }
                                        node = s1.f_2.e(nodePending)
                                    }
                                    break
                                }
                                node = node.f
                            }
                        }
                        return false
                    }

                    val element: X0.l = scanElement
                    if (element !is b1.t_2) {
                        if ((element.c and 0x400) != 0 && element is s1.m_2) {
                            var nextDelegate = element.o
                            var count = 0
                            while (nextDelegate != null) {
                                if ((nextDelegate.c and 0x400) != 0) {
                                    // Example: delegates A and C carry the bit and B does not. A
                                    // becomes scanElement; at C the count is 2, so A and C both go
                                    // into pending and scanElement becomes null.
                                    if (++count == 1) {
                                        scanElement = nextDelegate
                                    } else {
                                        if (pending == null) {
                                            pending = N0.g_2(arrayOfNulls<X0.l>(16))
                                        }
                                        if (scanElement != null) {
                                            pending.b(scanElement)
                                            scanElement = null
                                        }
                                        pending.b(nextDelegate)
                                    }
                                }
                                nextDelegate = nextDelegate.f
                            }
                            if (count == 1) {
                                continue@search
                            }
                        }
                        scanElement = s1.f_2.e(pending)
                        continue@search
                    }

                    val found = element
                    if (found.y0().a) {
                        return w5.g_2.i(found)
                    }
                    return y5.c_2.f(found, 7, traversalMask5)
                }
            }
            28 -> {
                val data = capture as oh.n_2
                val scannables = data.C.b()
                val res = Ad.d_2(7, scannables, data).stateIn(
                    data.viewModelScope,
                    SharingStarted.WhileSubscribed(5000),
                    oh.n_2.c(data, null)
                )
                return res
            }
            else -> {}
        }

        // Ids outside 0 to 28, such as 29 or -1, land here; the result of invoking s must be a
        // Boolean.
        val arg = (capture as p0.V_2).s

        return arg.invoke() as Boolean
    }
}
