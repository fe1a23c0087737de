/*
 * Zero-argument action that applies the stored flag to the stored target, with kind deciding the
 * target's type and the effect: a focus requester call, a profile view-model update, a button's
 * enabled state, a count, or a view's focus.
 */
package app.ui.compose

import android.view.View
import app.functional.NullaryFunction
import kotlin.jvm.internal.Lambda

class ToggleAction(
    @JvmField val enabled: Boolean,
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : NullaryFunction<Any?>, Lambda<Any?>(0) {

    /**
     * Builds the same fields, with the first two parameters swapped.
     */
    constructor(target: Any?, enabled: Boolean, kind: Int) : this(enabled, target, kind)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val shouldFocus = this.enabled
                if (shouldFocus) {
                    val focusDriver = this.target as androidx.compose.ui.focus.FocusRequester
                    focusDriver.a()
                }
                return Unit
            }
            1 -> {
                val requested = this.enabled
                val update = StateUpdateLambda(requested, 5)
                val viewModel = this.target as ProfileViewModel
                viewModel.update(null, update)
                return Unit
            }
            2 -> {
                val button = this.target as f.d_2
                val shouldEnable = this.enabled
                button.setEnabled(shouldEnable)
                return Unit
            }
            3 -> {
                // Kind 3 is the only kind that returns a value: 10000 when enabled, otherwise the
                // target list's size, so an empty list gives 0.
                val cachedCount = 10000
                val usePaging = this.enabled
                return if (usePaging) {
                    cachedCount
                } else {
                    val list = this.target as List<*>
                    list.size
                }
            }
            else -> {
                // A true flag clears the view's focus, and a false flag requests focus.
                val shouldClearFocus = this.enabled
                val view: View = this.target as t1.s_2
                if (shouldClearFocus) view.clearFocus() else view.requestFocus()
                return Unit
            }
        }
    }
}
