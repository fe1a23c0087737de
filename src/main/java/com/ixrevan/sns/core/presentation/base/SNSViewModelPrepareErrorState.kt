/*
 * A reducer applied when preparation fails: it sets isPrepared to true, the same change that
 * SNSViewModelPreparedState makes.
 */
package com.ixrevan.sns.core.presentation.base

import com.ixrevan.sns.core.presentation.base.SNSViewModel.SNSViewModelInternalState

internal object SNSViewModelPrepareErrorState :
    (SNSViewModelInternalState) -> SNSViewModelInternalState {
    override fun invoke(state: SNSViewModelInternalState): SNSViewModelInternalState {
        return state.copy(isPrepared = true)
    }
}
