/*
 * Shared one-argument lambdas, one per constant, that each apply a fixed change to the node in p1
 * or return a fixed result.
 */
package app.theme2

class SemanticsSetter private constructor(private val kind: Int) : (Any?) -> Any {

    companion object {
        val NO_OP = SemanticsSetter(0)
        val SET_ROLE = SemanticsSetter(1)
        val SET_HEADING = SemanticsSetter(2)
        val SET_INVISIBLE = SemanticsSetter(3)
        val SET_TEST_TAG = SemanticsSetter(4)
        val CLEAR_ALL = SemanticsSetter(5)
        val SET_FOCUS = SemanticsSetter(6)
    }

    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> { y1.s_2.g(p1 as y1.v_2, 0); Unit }
        1 -> { (p1 as y1.j_2).j(y1.q_2.r, Unit); Unit }
        // Kinds 2 and 4 ignore p1 and return Unit, and kinds 3 and 5 ignore it and return true, so
        // CLEAR_ALL touches nothing. Any kind above 5 passes p1 to y1.q_2.m.a with true.
        2 -> Unit
        3 -> true
        4 -> Unit
        5 -> true
        else -> { y1.q_2.m.a(p1 as y1.v_2, true); Unit }
    }
}
