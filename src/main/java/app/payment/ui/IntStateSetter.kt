package app.payment.ui

import L0.b0_2
import N1.k_2

/**
 * Writes an int into [state]. Depending on [mode] the value is a plain number
 * or a pair of ints packed into a long, of which the upper or lower half is taken.
 */
class IntStateSetter(private val state: b0_2, private val mode: Int) : (Any?) -> Unit {
    public override operator fun invoke(value: Any?) {
        val result: Int = when (mode) {
            // A long of 0x0000000500000003 yields 5 here.
            0, 6, 28 -> ((value as k_2).a shr 32).toInt()
            // The same long yields 3 here, the lower 32 bits.
            4, 10, 11, 13, 14, 15, 16, 17, 18, 23, 25, 26, 27 -> ((value as k_2).a and 0xFFFFFFFFL).toInt()
            1, 2, 3, 5, 7, 8, 9, 12, 19, 20, 21, 22, 24 -> (value as Number).toInt()
            else -> ((value as k_2).a shr 32).toInt()
        }
        state.i(result)
    }
}
