/*
 * Creates initial state: a fresh, empty StateMap for kind 0, or null for any other kind.
 */
package app.state2

import app.functional.NullaryFunction

class StateFactory(private val kind: Int) : NullaryFunction<Any?> {
    companion object {
        val EMPTY = StateFactory(0)

        val NULL = StateFactory(1)
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return StateMap(LinkedHashMap())
            }
            else -> {
                return null
            }
        }
    }
}
