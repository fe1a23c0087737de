package com.ixrevan.sns.core.common

import com.ixrevan.sns.core.data.model.SNSException

/**
 * Told about every failed server call, before the caller sees the failure.
 */
fun interface SurfaceListener {
    fun onError(exception: SNSException)
}
