/*
 * Suspends until the repository's SDK state flow emits a value that isSdkStateReady accepts, and
 * returns that value.
 */
package com.ixrevan.sns.core.presentation.base

import com.ixrevan.sns.core.data.model.SNSSDKState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal suspend fun CoroutineScope.awaitSdkState(model: SNSViewModel<*>): SNSSDKState? {
    return model.commonRepository.sdkState.first { isSdkStateReady(it) }
}
