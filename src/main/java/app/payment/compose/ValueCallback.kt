/*
 * One-argument callback whose behaviour is fixed by mode. The companion keeps one shared instance
 * for each of the three modes so the same objects can be reused.
 */
package app.payment.compose

class ValueCallback(private val mode: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                // Only checks that the argument is a String, and the cast throws for anything
                // else. The result is always Unit.
                p1 as String
                Unit
            }
            1 -> {
                p1 as androidx.compose.animation.AnimatedContentTransitionScope
                // Returns the same shared ChoiceComponents.defaultSpec for every transition scope
                // it receives.
                ChoiceComponents.defaultSpec
            }
            else -> {
                // Sets a boolean semantics property on the receiver
                y1.r_2.a.a(p1 as y1.v_2, true)
                Unit
            }
        }
    }

    companion object {
        val KIND_ZERO: ValueCallback = ValueCallback(0)
        val KIND_ONE: ValueCallback = ValueCallback(1)
        val KIND_TWO: ValueCallback = ValueCallback(2)
    }
}
