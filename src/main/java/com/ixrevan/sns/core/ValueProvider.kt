package com.ixrevan.sns.core

/**
 * Supplies the current value each time it is asked, such as a token that may be renewed.
 */
fun interface ValueProvider<T> {
    fun get(): T
}
