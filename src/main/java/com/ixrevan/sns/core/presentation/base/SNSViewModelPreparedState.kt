/*
 * A reducer applied on successful preparation: copies the internal state with isPrepared set to
 * true and other fields kept.
 */
package com.ixrevan.sns.core.presentation.base

import com.ixrevan.sns.core.presentation.base.SNSViewModel.SNSViewModelInternalState

internal object SNSViewModelPreparedState : (SNSViewModelInternalState) -> SNSViewModelInternalState {
    override fun invoke(state: SNSViewModelInternalState): SNSViewModelInternalState {
        return state.copy(isPrepared = true)
    }
}
