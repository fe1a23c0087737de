package com.ixrevan.log.logger

/**
 * A logger that holds its entries until [flush]; [clear] drops them unsent.
 */
interface LogBatch : Logger {
    fun flush()
    fun clear()
}
