/*
 * Zero-argument function: kind 0 returns r_2.R("", P_2.e), and every other kind returns r_2.P(-1);
 * the companion shares one instance of each.
 */
package welnotia

import L0.P_2
import L0.r_2

class DefaultStateLambda(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> r_2.R("", P_2.e)
            else -> r_2.P(-1)
        }
    }

    companion object {
        @JvmField
        val EMPTY_TEXT = DefaultStateLambda(0)
        @JvmField
        val EMPTY_INT = DefaultStateLambda(1)
    }
}
