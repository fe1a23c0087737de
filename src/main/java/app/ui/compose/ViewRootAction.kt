/*
 * Zero-argument action whose kind is fixed by the public constructor that built it: the view form
 * passes the view's root, a padding value and the side to RootViewHelper.attach, and the callback
 * form reports an index and then launches a refresh coroutine.
 */
package app.ui.compose

import android.view.View
import app.functional.NullaryFunction
import app.ui2.RootViewHelper
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ViewRootAction private constructor(
    @JvmField val kind: Int,
    @JvmField val bounds: Int,
    @JvmField val extra: Any?,
    @JvmField val pivot: Any?,
    @JvmField val config: Any?,
) : NullaryFunction<Any?>, Lambda<Any?>(0) {

    /**
     * Maps callback to extra, index to bounds, scope to pivot and listState to config, with kind
     * 1.
     */
    constructor(callback: SelectionCallback?, index: Int, scope: yg.e_2?, listState: o0.B0_2?) :
        this(1, index, callback, scope, listState)

    /**
     * Maps view to extra, bar to pivot, side to bounds and item to config, with kind 0.
     */
    constructor(view: View?, bar: s1.k0_2?, side: Int, item: L0.b0_2?) : this(0, side, view, bar, item)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val rootView = (extra as View).rootView
                val padding = (pivot as s1.k0_2).a as q1.r_2
                val insetsListener = bounds
                val cutout = config as L0.b0_2
                RootViewHelper.attach(rootView, padding, insetsListener, IntStateSetter(cutout, 3))
                return Unit
            }
            else -> {
                val navController = bounds
                val delegate = extra as Function1<Int, Unit>
                // The callback receives the index before the refresh coroutine is launched in the
                // scope held in pivot.
                delegate.invoke(navController)
                val refresh = WalletRefreshCoroutine(config as o0.B0_2, null)
                CoroutineBuilders.launch(
                    pivot as kotlinx.coroutines.CoroutineScope, null, 0,
                    refresh, 3
                )
                return Unit
            }
        }
    }
}
