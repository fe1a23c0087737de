/*
 * Assembles a UiComponent object graph by hand from the caller's context, coroutine contexts,
 * collections and flags, and offers a suspend helper that waits for a resumed lifecycle.
 * buildComponent wraps each raw argument with tf.e_2.a and feeds the results into factories that
 * take earlier factories as inputs. It gathers some of them into a class-keyed map and merges
 * everything into rootProvider. componentFactoryA is created first and passed to some of these
 * factories, receives rootProvider only at the end, and its get() result is what the method
 * returns.
 */
package app.ui3

import Rc.A2_2
import Rc.D2
import Rc.n2_2
import Rc.p2_2
import Rc.q2_2
import Rc.r2_2
import Rc.s2_2
import Rc.t2_2
import Rc.v2_2
import Rc.w2_2
import Rc.y2_2
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred

abstract class ComponentFactory {

    companion object {
        /**
         * Created once when the companion initializes; JvmField makes it a plain static field for
         * Java callers instead of a getter.
         */
        @JvmField
        val sharedFactory = Oc.i_2(2)

        // Suspends until the owner's lifecycle has reached RESUMED.
        @JvmStatic
        suspend fun repeatOnLifecycle(ownerLifecycle: LifecycleOwner) {
            // withResumed runs its block once the lifecycle is at least RESUMED, so completing the
            // deferred there lets await return right afterwards; if the lifecycle is already
            // destroyed, withResumed throws and await is never reached.
            val q = CompletableDeferred<Unit>()
            ownerLifecycle.lifecycle.withResumed { q.complete(Unit) }
            q.await()
        }

        /**
         * Each call builds a separate object graph, and the set-once check below concerns only the
         * componentFactoryA created in that same call, so repeated calls do not trip it.
         */
        @JvmStatic
        fun buildComponent(
            context: Context,
            allPairs: Uc.e_2,
            immediateJob: Boolean,
            scope: CoroutineContext,
            ioScope: CoroutineContext,
            infoMap: Map<*, *>,
            setOfK: (() -> Any?)?,
            coordinator: Set<*>,
            flag1: Boolean,
            flag2: Boolean
        ): UiComponent {
            val f = O8.f_2(28)
            val o = ha.i_2()
            val componentFactoryA = tf.b_2()
            // componentFactoryA goes into this factory before rootProvider is assigned to it at
            // the end of the method.
            val addExtraValueSkipper1 = tf.c_2.c(Bc.c_2(componentFactoryA, 7))
            val componentFactoryF = tf.c_2.c(Bc.c_2(addExtraValueSkipper1, 4))
            val componentFactoryG = tf.e_2.a(context)
            val assistedFactory = tf.c_2.c(Bc.c_2(componentFactoryG, 6))
            val assistedFactory2 = tf.c_2.c(Ac.c_2(componentFactoryA, assistedFactory, 3))
            val assistedFactory3 = tf.e_2.a(immediateJob)
            val assistedFactory4 = tf.c_2.c(ed.e_2(o, assistedFactory3, 1))
            val assistedFactory5 = tf.e_2.a(scope)
            val assistedFactory6 = Ac.c_2(assistedFactory4, assistedFactory5, 9)
            val componentFactoryJ = tf.e_2.a(allPairs)
            val assistedFactory7 = tf.e_2.a(ioScope)
            val componentFactoryK = tf.e_2.a(setOfK)
            val componentFactoryI = tf.e_2.a(flag1)
            val addExtraValueSkipper2 = tf.c_2.c(HandlerFactory(assistedFactory2, addExtraValueSkipper1, assistedFactory6, componentFactoryJ, assistedFactory3, assistedFactory7, componentFactoryK, componentFactoryI))
            val addExtraValueSkipper3 = tf.c_2.c(Bc.c_2(addExtraValueSkipper1, 5))
            val assistedFactory8 = ed.e_2(f, addExtraValueSkipper3, 0)
            val componentFactoryB = tf.e_2.a(infoMap)
            val uiComponent = tf.c_2.c(DefinitionFactory(assistedFactory2, assistedFactory6, componentFactoryJ, assistedFactory3, assistedFactory7, componentFactoryB, componentFactoryK, componentFactoryI, assistedFactory))
            val addExtraValueSkipper4 = tf.c_2.c(Bc.o_2(uiComponent, componentFactoryF, componentFactoryG, 3))
            val assistedFactory9 = tf.c_2.c(ed.d_2.a)
            val componentFactoryL = tf.e_2.a(coordinator)
            val presenterKeyResourceKing = tf.c_2.c(Cc.k_2(assistedFactory9, assistedFactory3, componentFactoryK, componentFactoryL, 1))

            val presenterMapService = tf.h_2.b
            val addExtraMapKey0 = tf.g_2()
            // Eleven class keys map to four providers: uiComponent under five keys,
            // addExtraValueSkipper4 under four, and assistedFactory8 and presenterKeyResourceKing
            // under one key each.
            addExtraMapKey0.a(D2::class.java, assistedFactory8)
            addExtraMapKey0.a(w2_2::class.java, uiComponent)
            addExtraMapKey0.a(v2_2::class.java, uiComponent)
            addExtraMapKey0.a(n2_2::class.java, uiComponent)
            addExtraMapKey0.a(s2_2::class.java, addExtraValueSkipper4)
            addExtraMapKey0.a(t2_2::class.java, addExtraValueSkipper4)
            addExtraMapKey0.a(r2_2::class.java, addExtraValueSkipper4)
            addExtraMapKey0.a(q2_2::class.java, addExtraValueSkipper4)
            addExtraMapKey0.a(p2_2::class.java, uiComponent)
            addExtraMapKey0.a(A2_2::class.java, uiComponent)
            addExtraMapKey0.a(y2_2::class.java, presenterKeyResourceKing)
            val addExtraBounds = tf.h_2(addExtraMapKey0.a)
            val componentFactoryH = tf.e_2.a(flag2)
            val rootProvider = tf.c_2.c(Vc.l(componentFactoryF, addExtraValueSkipper2, addExtraBounds, componentFactoryH, componentFactoryG, 2))
            // The delegate may only be set once.
            if (componentFactoryA.a != null) {
                throw IllegalStateException()
            }
            componentFactoryA.a = rootProvider
            // The cast throws ClassCastException if get() yields anything other than a
            // UiComponent.
            return componentFactoryA.get() as UiComponent
        }
    }
}
