/*
 * Sends geo debug messages, with an optional exception, to one fixed Log2 batch.
 */
package com.ixrevan.sns.geo

import com.ixrevan.log.Log2

internal object GeoLogger {

    fun debug(tag: String, message: String, exception: Throwable? = null) {
        Log2.getBatch("SumSubGeo").d(tag, message, exception)
    }
}
