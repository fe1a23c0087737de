/*
 * Flattens a nested Result, passing on the outer failure or else returning the inner Result
 * unchanged.
 */
package com.ixrevan.fingerprint.tools

internal fun <V> Result<Result<V>>.unwrap(): Result<V> {
    return when (isSuccess) {
        true -> getOrThrow()
        false -> Result.failure(exceptionOrNull()!!)
    }
}
