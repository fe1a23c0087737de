package com.ixrevan.sns.core.data.source.dynamic

/**
 * A loaded value. [error] is set when a reload failed and [data] is the value loaded before.
 */
data class DataResult<out T>(
    val data: T,
    val error: Throwable? = null,
)
