/*
 * Sends a throwable to the KIBANA logger at error level, tagged by the calling scope; a null
 * message is logged as an empty string.
 */
package com.ixrevan.sns.core.presentation.base

import com.ixrevan.log.Log2
import com.ixrevan.log.LogTagProvider
import com.ixrevan.log.LoggerType
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.logThrowable(exception: Throwable) {
    Log2.getLogger(LoggerType.KIBANA).e(LogTagProvider.tag(this), exception.message ?: "", exception)
}
