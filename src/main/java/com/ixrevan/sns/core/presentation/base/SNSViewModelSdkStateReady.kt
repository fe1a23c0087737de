/*
 * Predicate used while awaiting the SDK state: it logs every value it sees, tagged by the calling
 * scope, and accepts any non-null state.
 */
package com.ixrevan.sns.core.presentation.base

import com.ixrevan.log.Log2
import com.ixrevan.log.LogTagProvider
import com.ixrevan.sns.core.data.model.SNSSDKState
import kotlinx.coroutines.CoroutineScope
import logging.DebugLogger

internal fun CoroutineScope.isSdkStateReady(state: SNSSDKState?): Boolean {
    DebugLogger.log(Log2, LogTagProvider.tag(this), "sdkState: $state")
    return state != null
}
