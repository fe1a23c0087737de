/*
 * Shared zero-argument factories for theme defaults. Each companion constant fixes a kind, and
 * invoke produces that kind's value at call time.
 */
package app.theme2

import java.util.UUID

class DefaultValueFactory private constructor(private val kind: Int) : () -> Any {

    companion object {
        /**
         * Kinds 4, 5 and 6 build a new object on every call, so RANDOM_UUID gives a different UUID
         * each time. Kind 7 hands back the same K0.p_2.a each time.
         */
        val ZERO_LONGS = DefaultValueFactory(0)
        val TRUE_VALUE = DefaultValueFactory(1)
        val DEFAULT_COLOR = DefaultValueFactory(2)
        val TRUE_FLAG = DefaultValueFactory(3)
        val RANDOM_UUID = DefaultValueFactory(4)
        val NEW_SHAPES = DefaultValueFactory(5)
        val NEW_DP = DefaultValueFactory(6)
        val APP_COLORS = DefaultValueFactory(7)
        val TYPOGRAPHY_DEFAULTS = DefaultValueFactory(8)
    }

    /**
     * The fallback builds Typography positionally from K0.o_2: bodyLarge takes a and displayLarge
     * takes d. Reordering either list silently swaps styles.
     */
    override fun invoke(): Any = when (kind) {
        // Passes twenty-nine zero colours followed by a final -1 argument.
        0 -> ColorSchemes.colorScheme(
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            -1
        )
        // Kinds 1 and 3 both yield true.
        1 -> true
        2 -> d1.s_2(d1.s_2.b)
        3 -> true
        4 -> UUID.randomUUID()
        5 -> Shapes()
        6 -> N1.e_2(0f)
        7 -> K0.p_2.a
        else -> Typography(
            K0.o_2.d, K0.o_2.e, K0.o_2.f,
            K0.o_2.g, K0.o_2.h, K0.o_2.i,
            K0.o_2.m, K0.o_2.n, K0.o_2.o,
            K0.o_2.a, K0.o_2.b, K0.o_2.c,
            K0.o_2.j, K0.o_2.k, K0.o_2.l
        )
    }
}
