package app.semaphore

import Cg.c_2
import Cg.d_2

/**
 * Mode 0 passes the cell's value to the segment; any other mode first stores it through the updater.
 */
class CancelHandler(private val segment: d_2, private val cell: c_2, private val mode: Int) : (Throwable?) -> Unit {
    public override operator fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> {
                val value = cell.b
                segment.f(value)
            }
            else -> {
                // The updater writes the cell's value into the segment before the same value is
                // passed on.
                val updater = d_2.h
                val value = cell.b
                updater.set(segment, value)
                // Reads the cell again after the store rather than reusing the earlier value.
                segment.f(cell.b)
            }
        }
    }
}
