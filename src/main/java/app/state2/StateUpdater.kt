/*
 * Applies deferred state updates, with the kind choosing the work.
 */
package app.state2

import app.functional.NullaryFunction
import app.functional.QuinaryFunction
import app.payment.PaymentHandler
import flow.CommandFlow

class StateUpdater(
    private val target: Any?,
    private val value: Any?,
    private val previous: Any?,
    private val key: Any?,
    private val extra: Any?,
    private val extras: Any?,
    private val kind: Int,
) : NullaryFunction<Any?> {
    /**
     * Kind 0 updates a StateHolder's slot, label, map, data and values. Any other kind calls the
     * target function with the current values of five CommandFlows.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
        val target = target as StateHolder
        val previous = previous as Slot
        var changed = false
        // The slot is compared by identity, so an equal but distinct slot still counts as a
        // change.
        if (target.slot !== previous) {
            target.slot = previous
            changed = true
        }
        val label = key as String
        // The label is compared by value, so an equal string does not count as a change.
        if (target.label != label) {
            target.label = label
            changed = true
        }
        // Map, data and values are always overwritten, but on their own they never force the
        // listener to re-register.
        target.map = value as BackingMap
        target.data = extra
        target.values = extras as Array<Any?>
        // An existing registration is dropped and redone only when the slot or label changed
        if (target.listener != null && changed) {
            (target.listener as PaymentHandler).unregisterListener()
            target.listener = null
            // The listener is cleared before refresh, so the refresh starts from a holder with no
            // registration.
            target.refresh()
        }
        return Unit
    }
            else -> {
                // Each CommandFlow is read once, at call time, in the order value, previous, key,
                // extra, extras.
                return (target as QuinaryFunction<Any?, Any?, Any?, Any?, Any?, Any?>).invoke((value as CommandFlow).value, (previous as CommandFlow).value, (key as CommandFlow).value, (extra as CommandFlow).value, (extras as CommandFlow).value)
            }
        }
    }
}
