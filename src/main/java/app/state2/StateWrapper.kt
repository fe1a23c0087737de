/*
 * Converts a value to state, either by wrapping a map in a StateMap or by returning it unchanged.
 */
package app.state2

class StateWrapper(private val kind: Int) : (Any?) -> Any? {
    companion object {
        val WRAP = StateWrapper(0)
        val PASS_THROUGH = StateWrapper(1)
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
        // A value that is not a Map throws a cast exception.
        val map: Map<Any?, Any?> = value as Map<Any?, Any?>
        return StateMap(map)
    }
            else -> {
                return value
            }
        }
    }
}
